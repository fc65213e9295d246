package androidx.media3.exoplayer.rtsp;

import com.google.common.collect.ImmutableListMultimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for media3 RTSP's message headers (media3-exoplayer-rtsp is not served): the headers of
 * one RTSP message, by name in the order they came, as the app's RTSP code reads them.
 */
public final class try_ {
    /** The header names that this class spells in one way whatever case a message uses. */
    private static final List<String> NAMES = Arrays.asList("Accept", "Allow", "Authorization", "Bandwidth",
            "Blocksize", "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language",
            "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location",
            "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale",
            "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate");

    /** Names and values, in pairs, in the order they were added. */
    private final List<String[]> headers;
    /** The same headers as a multimap, by name in the order they came. */
    public final ImmutableListMultimap<String, String> do__4;

    public try_(do_ builder) {
        this.headers = new ArrayList<>(builder.headers);
        ImmutableListMultimap.Builder<String, String> multimap = ImmutableListMultimap.builder();
        for (String[] header : headers) {
            multimap.put(header[0], header[1]);
        }
        this.do__4 = multimap.build();
    }

    /** The last value of the named header, null when the message lacks it. */
    public String if__3(String name) {
        String standard = do__4(name);
        String value = null;
        for (String[] header : headers) {
            if (header[0].equals(standard)) value = header[1];
        }
        return value;
    }

    /** The values of the named header in the order they came. */
    public List<String> getAll(String name) {
        String standard = do__4(name);
        List<String> values = new ArrayList<>();
        for (String[] header : headers) {
            if (header[0].equals(standard)) values.add(header[1]);
        }
        return values;
    }

    /** The header name as this class spells it; an unknown name stays as given. */
    public static String do__4(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        return name;
    }

    /** Collects the headers of a message. */
    public static final class do_ {
        final List<String[]> headers = new ArrayList<>();

        public do_() {
        }

        /** The headers that every request of a client carries. */
        public do_(String userAgent, String sessionId, int cseq) {
            add("User-Agent", userAgent);
            add("CSeq", String.valueOf(cseq));
            if (sessionId != null) add("Session", sessionId);
        }

        public do_ add(String name, String value) {
            headers.add(new String[] {do__4(name.trim()), value.trim()});
            return this;
        }

        /** Adds "Name: value" lines. */
        public do_ if__3(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0) add(line.substring(0, colon), line.substring(colon + 1));
            }
            return this;
        }
    }
}
