/*
 * Keeps a process-wide list of the latest search results and a debug switch that turns on
 * strict-mode logging for the calling thread and the whole VM.
 */
package unnamed;

import android.os.StrictMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One result of a keyword search (TokenHolder.Callback.onResults), with the list of the latest
 * results and the strict-mode switch of the debug start.
 */
public final class ScaleRenderer {
    /** The results of the latest search, in the order they came. */
    public static final List<ScaleRenderer> latest = new ArrayList<>();

    /** Replaces the latest results with the given ones. */
    public static void update(List<ScaleRenderer> results) {
        // Clear and addAll run under the list's own lock, so readers that also lock latest never
        // see it half filled; passing latest itself leaves it empty.
        synchronized (latest) {
            latest.clear();
            latest.addAll(results);
        }
    }

    /** Logs disk and network access on the main thread, and leaked resources, from now on. */
    public static void enableStrictMode() {
        // Both policies only log, so a violation never stops the app.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
