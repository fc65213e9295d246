/*
 * Reloads a shared, static name map from a Callable. The source is called outside the lock, and
 * only a successful call replaces the entries under that lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Keeps a loaded name mapping: loader holds the current entries, and DispatchRunnable6 kind 9
 * calls refresh() to load them again from the source. A failing source leaves the old entries.
 */
public final class MappingStore {
    public static final Map<String, String> loader = new HashMap<>();
    public final Callable<Map<String, String>> source;

    public MappingStore(Callable<Map<String, String>> source) {
        this.source = source;
    }

    public void refresh() {
        Map<String, String> entries;
        try {
            entries = source.call();
        } catch (Exception e) {
            // Returning before loader is touched keeps the previous entries when the source
            // throws.
            return;
        }
        synchronized (loader) {
            loader.clear();
            // A null result still clears the map and leaves it empty.
            if (entries != null) loader.putAll(entries);
        }
    }
}
