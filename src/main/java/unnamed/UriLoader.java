/*
 * Wraps a Uri consumer as a request object: load hands the Uri straight to the consumer, and
 * pending is a plain flag that other code sets and clears.
 */
package unnamed;

import android.net.Uri;

import java.util.function.Consumer;

/** Loads requested Uris one at a time on the thread that the requests are posted to. */
public final class UriLoader {

    /**
     * One request: pending stays set while it waits, and DispatchRunnable kind 8 clears it and
     * loads the Uri.
     */
    public static final class UriCallback {
        public final Consumer<Uri> loader;
        public boolean pending;

        public UriCallback(Consumer<Uri> loader) {
            this.loader = loader;
        }

        public void load(Uri uri) {
            loader.accept(uri);
        }
    }
}
