package androidx.media3.exoplayer.rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for media3 RTSP's session description (media3-exoplayer-rtsp is not served): the SDP
 * of a DESCRIBE reply, as SessionDescriptionParser reads it.
 */
public final class SessionDescription {
    /** The o=, s= and t= fields, null when absent. */
    public String origin;
    public String sessionName;
    public String timing;
    /** The session-level a= attributes by name; a flag attribute has an empty value. */
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<MediaDescription> mediaDescriptionList = new ArrayList<>();

    /** One m= section: "type port protocol format" and its own a= attributes. */
    public static final class MediaDescription {
        public final String mediaType;
        public final int port;
        public final String transportProtocol;
        public final int payloadType;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public MediaDescription(String mediaType, int port, String transportProtocol, int payloadType) {
            this.mediaType = mediaType;
            this.port = port;
            this.transportProtocol = transportProtocol;
            this.payloadType = payloadType;
        }
    }
}
