/*
 * Callable that loads a font through FontLoader2, using the path, context, request and flags
 * captured at construction.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class SourceLoader implements Callable {
    public final String path;
    public final Context context;
    public final FontRequest config;
    public final int flags;
    public SourceLoader(String path, Context context, FontRequest config, int flags) {
        this.path = path;
        this.context = context;
        this.config = config;
        this.flags = flags;
    }
    @Override
    public final Object call() {
        FontLoader2.FontResult result;
        try {
            result = FontLoader2.loadFont(this.path, this.context, this.config, this.flags);
        } catch (Throwable th) {
            // Any throwable, errors included, becomes a result with code -3, so call never throws
            // and callers always receive a FontResult.
            result = new FontLoader2.FontResult(-3);
        }
        return result;
    }
}
