/*
 * Static helpers that turn an address into a Uri and throw unchecked exceptions when an argument
 * or state check fails.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Small helpers of the player's source factory: a play address as a Uri, and the argument and
 * state checks of its concatenation.
 */
public final class MediaUtils {

    /** A local path (no scheme) becomes a file Uri; any other address is parsed as it is. */
    public static Uri parseUri(String url) {
        String text = url.trim();
        if (text.startsWith("/")) return Uri.fromFile(new File(text));
        return Uri.parse(text);
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) throw new IllegalArgumentException(message);
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) throw new IllegalStateException(message);
    }
}
