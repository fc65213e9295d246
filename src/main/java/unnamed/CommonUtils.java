/*
 * Gathers thin wrappers over NullChecks for parameter checks, view lookup and Basic authorization.
 * It also holds its own true, false and non-null checks, URL-safe key encoding, and two player
 * settings read through PreferenceUtils.
 */
package unnamed;

import android.util.Base64;
import android.view.View;

import java.nio.charset.StandardCharsets;

/**
 * Parameter and state checks, view lookup by id, Basic authorization and key encoding for URLs,
 * and the player's HTTP and caption settings.
 */
public final class CommonUtils {
    public static View findChildViewById(View rootView, int id) {
        return NullChecks.findChildViewById(rootView, id);
    }

    public static void checkNotNullParameter(Object value, String name) {
        NullChecks.checkNotNullParameter(value, name);
    }

    /**
     * Same check as checkNotNullParameter, under a second name.
     */
    public static void checkParameter(Object value, String name) {
        NullChecks.checkNotNullParameter(value, name);
    }

    /** A null value that the named expression must not yield. */
    public static void checkNotNullValue(Object value, String expression) {
        NullChecks.checkNotNullExpressionValue(value, expression);
    }

    /** An object that must not be null. */
    public static void checkNotNull(Object value) {
        // This one throws IllegalArgumentException with a fixed message that doesn't name the
        // value.
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void checkTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void checkFalse(boolean value) {
        if (value) {
            throw new IllegalArgumentException("Must be false");
        }
    }

    public static int checkNonnegative(int value, String name) {
        return NullChecks.checkNonnegative(value, name);
    }

    public static String basicAuth(String userInfo) {
        return NullChecks.basicAuth(userInfo);
    }

    /** The text as URL-safe Base64 without padding or line breaks, fit for one path segment. */
    public static String encodeKey(String text) {
        // URL_SAFE puts - and _ in place of + and /; "hi" encodes as aGk, with its = padding
        // dropped.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** 0 plays HTTP media through the platform's connection, any other value through OkHttp. */
    public static int getHttpMode() {
        // Reads "http_mode", giving 0 when it was never stored.
        return PreferenceUtils.getInt2("http_mode", 0);
    }

    /** Whether subtitles follow the system caption style. */
    public static boolean useSystemCaptionStyle() {
        // Off unless the caption_system setting has been turned on.
        return PreferenceUtils.getBoolean2("caption_system", false);
    }
}
