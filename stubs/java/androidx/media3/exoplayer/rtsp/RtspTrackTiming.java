package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

/**
 * Stand-in for media3 RTSP's track timing (media3-exoplayer-rtsp is not served): one entry of an
 * RTP-Info header, "url=...;seq=...;rtptime=...", with relative URLs resolved on the session URI.
 */
public final class RtspTrackTiming {
    public final long rtpTimestamp;
    public final int sequenceNumber;
    public final Uri uri;

    private RtspTrackTiming(long rtpTimestamp, int sequenceNumber, Uri uri) {
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
        this.uri = uri;
    }

    /** Parses an RTP-Info header value; each entry needs its url and a seq or rtptime. */
    public static ImmutableList<RtspTrackTiming> parseTrackTiming(String rtpInfo, Uri sessionUri) throws ParserException {
        ImmutableList.Builder<RtspTrackTiming> timings = new ImmutableList.Builder<>();
        for (String entry : rtpInfo.split(",")) {
            long rtpTimestamp = C.TIME_UNSET;
            int sequenceNumber = C.INDEX_UNSET;
            Uri uri = null;
            for (String attribute : entry.trim().split(";")) {
                int equals = attribute.indexOf('=');
                if (equals <= 0) {
                    throw ParserException.createForMalformedManifest(attribute, null);
                }
                String name = attribute.substring(0, equals).trim();
                String value = attribute.substring(equals + 1).trim();
                try {
                    switch (name) {
                        case "url":
                            uri = resolve(value, sessionUri);
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            rtpTimestamp = Long.parseLong(value);
                            break;
                        default:
                            throw ParserException.createForMalformedManifest(name, null);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.createForMalformedManifest(attribute, e);
                }
            }
            if (uri == null || uri.getScheme() == null || (sequenceNumber == C.INDEX_UNSET && rtpTimestamp == C.TIME_UNSET)) {
                throw ParserException.createForMalformedManifest(entry, null);
            }
            timings.add(new RtspTrackTiming(rtpTimestamp, sequenceNumber, uri));
        }
        return timings.build();
    }

    private static Uri resolve(String url, Uri sessionUri) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null || sessionUri == null) {
            return uri;
        }
        String base = sessionUri.toString();
        return Uri.parse(base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url);
    }
}
