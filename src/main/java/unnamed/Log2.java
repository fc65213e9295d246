/*
 * Static forwards to android.util.Log; the overloads that take a throwable pass its stack trace on
 * to logcat.
 */
package unnamed;

import android.util.Log;

/** Logging with a tag, a message and a cause. */
public final class Log2 {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
