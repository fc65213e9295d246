package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.ParserException;

/**
 * Stand-in for media3 RTSP's SDP parser (media3-exoplayer-rtsp is not served): reads the
 * "x=value" lines of an SDP text into a SessionDescription. Lines of other types are skipped.
 */
public final class SessionDescriptionParser {

    private SessionDescriptionParser() {
    }

    public static SessionDescription parse(String sdp) throws ParserException {
        SessionDescription session = new SessionDescription();
        SessionDescription.MediaDescription media = null;
        boolean versioned = false;
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.createForMalformedManifest("Malformed SDP line: " + line, null);
            }
            String value = line.substring(2);
            switch (line.charAt(0)) {
                case 'v':
                    if (!value.trim().equals("0")) {
                        throw ParserException.createForMalformedManifest("Unsupported SDP version: " + value, null);
                    }
                    versioned = true;
                    break;
                case 'o':
                    session.origin = value;
                    break;
                case 's':
                    session.sessionName = value;
                    break;
                case 't':
                    session.timing = value;
                    break;
                case 'm':
                    String[] parts = value.split(" ");
                    try {
                        media = new SessionDescription.MediaDescription(parts[0], Integer.parseInt(parts[1]), parts[2], Integer.parseInt(parts[3]));
                    } catch (RuntimeException e) {
                        throw ParserException.createForMalformedManifest("Malformed SDP media line: " + line, e);
                    }
                    session.mediaDescriptionList.add(media);
                    break;
                case 'a':
                    int colon = value.indexOf(':');
                    String name = colon < 0 ? value : value.substring(0, colon);
                    String attribute = colon < 0 ? "" : value.substring(colon + 1);
                    (media == null ? session.attributes : media.attributes).put(name, attribute);
                    break;
                // Only v, o, s, t, m and a lines are read here. Lines such as c (connection) and b
                // (bandwidth) are kept in the session or media description by media3's own parser,
                // but this stub drops them without a trace.
                default:
                    break;
            }
        }
        if (!versioned) {
            throw ParserException.createForMalformedManifest("SDP without version", null);
        }
        return session;
    }
}
