package androidx.media3.exoplayer.rtsp;

/**
 * Stand-in for media3 RTSP's DESCRIBE reply (media3-exoplayer-rtsp is not served): its headers and
 * session description.
 */
public final class RtspDescribeResponse {
    public final try_ headers;
    public final SessionDescription sessionDescription;

    public RtspDescribeResponse(try_ headers, SessionDescription sessionDescription) {
        this.headers = headers;
        this.sessionDescription = sessionDescription;
    }
}
