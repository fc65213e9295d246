package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for media3 RTSP's message helpers (media3-exoplayer-rtsp is not served): the members
 * the app's RTSP code calls, on RTSP/1.0 text. RTSP playback itself is refused (see
 * RtspMediaSource).
 */
public final class goto_ {
    /** A request line: method and URI. */
    public static final Pattern do__4 = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** A status line: code and reason. */
    public static final Pattern if__3 = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** The line separator of RTSP messages. */
    public static final String goto__2 = "\r\n";

    /** Method names by the method numbers the app's RTSP code uses (2 DESCRIBE, 4 OPTIONS, 10 SETUP, ...). */
    private static final List<String> METHODS = Arrays.asList("", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS",
            "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

    private goto_() {
    }

    /** A session header: its id and timeout in milliseconds. */
    public static final class if_ {
        public final String do__4;
        public final long if__3;

        public if_(String id, long timeoutMs) {
            this.do__4 = id;
            this.if__3 = timeoutMs;
        }
    }

    /** Fails a malformed message text. */
    public static void do__4(boolean valid, String text) throws ParserException {
        if (!valid) throw ParserException.createForMalformedManifest(text, null);
    }

    public static String break__2(int method) {
        if (method <= 0 || method >= METHODS.size()) throw new IllegalStateException();
        return METHODS.get(method);
    }

    public static int new__3(String method) {
        int number = METHODS.indexOf(method);
        if (number <= 0) throw new IllegalArgumentException(method);
        return number;
    }

    /** The method numbers of a Public header ("OPTIONS, DESCRIBE, ..."); none when absent. */
    public static List<Integer> try__2(String publicHeader) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader == null || publicHeader.isEmpty()) return methods;
        for (String method : publicHeader.split(",\\s?")) methods.add(new__3(method.trim()));
        return methods;
    }

    /** A Session header "id[;timeout=seconds]"; the timeout is 60 s when not given. */
    public static if_ case__3(String sessionHeader) {
        String[] parts = sessionHeader.split(";");
        long timeoutMs = 60_000;
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.startsWith("timeout=")) timeoutMs = Long.parseLong(part.substring(8).trim()) * 1000;
        }
        return new if_(parts[0].trim(), timeoutMs);
    }

    /** The URI without its user information. */
    public static Uri this__2(Uri uri) {
        if (uri.getUserInfo() == null) return uri;
        String authority = uri.getEncodedAuthority();
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    /** An authentication challenge of a WWW-Authenticate header: its scheme, 1 Basic or 2 Digest. */
    public static final class for_ {
        public final int do__4;
        public final String header;

        public for_(int scheme, String header) {
            this.do__4 = scheme;
            this.header = header;
        }
    }

    /** The challenge of a WWW-Authenticate header; a scheme other than Digest counts as Basic. */
    public static for_ goto__2(String header) {
        return new for_(header.trim().regionMatches(true, 0, "Digest", 0, 6) ? 2 : 1, header);
    }

    /** The user information of the URI, null when it has none. */
    public static String else__2(Uri uri) {
        return uri.getUserInfo();
    }
}
