/*
 * Static wrappers that write to android.util.Log at warning and error priority under the caller's
 * tag. appendIntAndText joins the text and the number with no separator, so the text must carry
 * its own trailing spacing.
 */
package unnamed;

import android.util.Log;

/** Warning and error lines of the player internals, under their tag. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** Logs the text followed by the number as a warning, e.g. "Unknown focus change type: 3". */
    public static void appendIntAndText(String text, int value, String tag) {
        Log.w(tag, text + value);
    }
}
