/*
 * Wraps one font load as a Callable so it can run off the calling thread, and call passes the
 * stored key, context, request and mode unchanged to FontLoader2.loadFont and returns its result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class LoaderTask implements Callable {
    public final String cacheKey;
    public final Context context;
    public final FontRequest callback;
    public final int mode;

    public LoaderTask(String cacheKey, Context context, FontRequest callback, int mode) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public Object call() {
        return FontLoader2.loadFont(cacheKey, context, callback, mode);
    }
}
