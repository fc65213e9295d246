/*
 * Static helpers with no state of their own. The parameter checks throw FilteredArgumentException,
 * NullPointerException or ArithmeticException. The settings readers read PreferenceUtils or
 * forward to NullChecks, with defaults when a key is unset. The two public inferFileType methods
 * map a Content-Type header or a URI's extension onto one shared set of type numbers, and -1 means
 * unknown in both.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parameter and state checks whose failures leave this class out of the stack trace
 * (FilteredArgumentException), media file type guessing, and the custom settings screen's values.
 */
public final class Assertions2 {
    /** A null argument for a parameter declared non-null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // The message is fixed apart from the name, for example "Parameter specified as
            // non-null is null: url".
            throw new FilteredArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            // Unlike checkNotNullParameter, this throws a plain NullPointerException with the
            // caller's message as it stands.
            throw new NullPointerException(message);
        }
    }

    /** Rounding that was declared unnecessary turned out to be needed. */
    public static void check(boolean condition) {
        // Despite the general name, a false condition always throws ArithmeticException with the
        // rounding message.
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public static void throwUninitializedProperty(String name) {
        NullChecks.throwUninitialized(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return NullChecks.areEqual(first, second);
    }

    public static View findChildViewById(View rootView, int id) {
        return NullChecks.findChildViewById(rootView, id);
    }

    // ---- settings ----

    public static boolean isHomeSiteLock() {
        // An unset key reads as false, here and in isAggregatedSearch.
        return PreferenceUtils.getBoolean2("home_site_lock", false);
    }

    public static boolean isAggregatedSearch() {
        return PreferenceUtils.getBoolean2("aggregated_search", false);
    }

    /** The default playback speed. */
    public static float getPlaySpeed() {
        // The raw map is read so any stored Number works: Integer 2 gives 2.0f and Float 1.5f
        // gives 1.5f. A missing key, or a String such as "1.5", gives 1.0f.
        Object value = PreferenceUtils.getPrefs().getAll().get("play_speed");
        return value instanceof Number ? ((Number) value).floatValue() : 1.0f;
    }

    /** The index of the selected size in the settings list. */
    public static int getSize() {
        // An unset key gives 0, the first entry of the list.
        return PreferenceUtils.getInt2("size", 0);
    }

    /** The same setting as NullChecks.loader(): nonzero shows audio artwork. */
    public static int getArtworkMode() {
        return NullChecks.loader();
    }

    /** The same setting as NullChecks.runner(); 1 shows focused items' details. */
    public static int getMode() {
        return NullChecks.runner();
    }

    /** The home screen layout, the same setting as NullChecks.runner(). */
    public static int runner() {
        return NullChecks.runner();
    }

    // ---- file types ----

    /** The file type of the Content-Type header, or -1. */
    public static int inferFileTypeFromResponseHeaders(Map<String, List<String>> headers) {
        if (headers == null) {
            return -1;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Header names are compared ignoring case, as HTTP treats them. A null or empty value
            // list is skipped and the search goes on; the first usable entry decides, and only its
            // first value is read.
            if ("content-type".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return inferFileTypeFromMimeType(entry.getValue().get(0));
            }
        }
        return -1;
    }

    /** The file type of a MIME type (parameters ignored), or -1. */
    private static int inferFileTypeFromMimeType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        int semicolon = mimeType.indexOf(';');
        // Parameters and case are dropped, so "Video/MP4; codecs=avc1" becomes "video/mp4" and
        // maps to 8.
        String mime = (semicolon == -1 ? mimeType : mimeType.substring(0, semicolon)).trim().toLowerCase(Locale.US);
        // The numbers match inferFileTypeFromUri, so one type gives the same result either way;
        // for example, 6 is returned for both "video/webm" and ".webm".
        switch (mime) {
            case "audio/ac3": case "audio/eac3": case "audio/eac3-joc":
                return 0;
            case "audio/ac4":
                return 1;
            case "audio/aac": case "audio/aacp": case "audio/x-aac":
                return 2;
            case "audio/amr": case "audio/3gpp": case "audio/amr-wb":
                return 3;
            case "audio/flac": case "audio/x-flac":
                return 4;
            case "video/x-flv":
                return 5;
            case "video/x-matroska": case "audio/x-matroska": case "video/webm": case "audio/webm": case "application/webm":
                return 6;
            case "audio/mpeg": case "audio/mp3":
                return 7;
            case "video/mp4": case "audio/mp4": case "application/mp4":
                return 8;
            case "audio/ogg":
                return 9;
            case "video/mp2p":
                return 10;
            case "video/mp2t":
                return 11;
            case "audio/wav": case "audio/x-wav":
                return 12;
            case "text/vtt":
                return 13;
            case "image/jpeg":
                return 14;
            case "audio/midi":
                return 15;
            case "video/x-msvideo":
                return 16;
            case "image/png":
                return 17;
            case "image/webp":
                return 18;
            case "image/bmp":
                return 19;
            case "image/heif":
                return 20;
            case "image/avif":
                return 21;
            default:
                return -1;
        }
    }

    /** The file type of the URI's file name extension, or -1. */
    public static int inferFileTypeFromUri(Uri uri) {
        // Only the last path segment is used, so a query such as "?x=1" never affects the
        // extension. A URI with no path gives null and returns -1.
        String name = uri.getLastPathSegment();
        if (name == null) {
            return -1;
        }
        name = name.toLowerCase(Locale.US);
        // lastIndexOf takes the final extension, so "a.tar.MP3" lowercases to ".mp3" and returns
        // 7. A name with no dot gives "" and falls through to -1.
        int dot = name.lastIndexOf('.');
        String ext = dot == -1 ? "" : name.substring(dot);
        if (ext.equals(".ac3") || ext.equals(".ec3")) return 0;
        if (ext.equals(".ac4")) return 1;
        if (ext.equals(".adts") || ext.equals(".aac")) return 2;
        if (ext.equals(".amr")) return 3;
        if (ext.equals(".flac")) return 4;
        if (ext.equals(".flv")) return 5;
        if (ext.equals(".mid") || ext.equals(".midi") || ext.equals(".smf")) return 15;
        // Several tests match prefixes, and the first match returns. ".mk" covers ".mkv" and
        // ".mka"; ".m4" and ".cmf" cover ".m4a" and ".cmfv"; ".og" covers ".ogg" and ".oga".
        if (ext.startsWith(".mk") || ext.equals(".webm")) return 6;
        if (ext.equals(".mp3")) return 7;
        if (ext.startsWith(".mp4") || ext.startsWith(".m4") || ext.startsWith(".cmf")) return 8;
        if (ext.startsWith(".og") || ext.equals(".opus")) return 9;
        if (ext.equals(".ps") || ext.equals(".mpeg") || ext.equals(".mpg") || ext.equals(".m2p")) return 10;
        if (ext.startsWith(".ts")) return 11;
        if (ext.equals(".wav") || ext.equals(".wave")) return 12;
        if (ext.equals(".vtt") || ext.equals(".webvtt")) return 13;
        if (ext.equals(".jpg") || ext.equals(".jpeg")) return 14;
        if (ext.equals(".avi")) return 16;
        if (ext.equals(".png")) return 17;
        if (ext.equals(".webp")) return 18;
        if (ext.equals(".bmp") || ext.equals(".dib")) return 19;
        if (ext.equals(".heic") || ext.equals(".heif")) return 20;
        if (ext.equals(".avif")) return 21;
        return -1;
    }
}
