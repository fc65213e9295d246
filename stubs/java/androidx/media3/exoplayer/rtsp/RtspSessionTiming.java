package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

/**
 * Stand-in for media3 RTSP's session timing (media3-exoplayer-rtsp is not served): the NPT range
 * of a Range header, "npt=start-[stop]" in seconds or "npt=now-".
 */
public final class RtspSessionTiming {
    /** A live session starting at 0 with no known stop. */
    public static final RtspSessionTiming DEFAULT = new RtspSessionTiming(0, C.TIME_UNSET);

    public final long startTimeMs;
    public final long stopTimeMs;

    private RtspSessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    /** Parses a Range header value; only NPT ranges are taken. */
    public static RtspSessionTiming parseTiming(String rangeHeader) throws ParserException {
        String value = rangeHeader.trim();
        int dash = value.indexOf('-');
        if (!value.startsWith("npt=") || dash < 0) {
            throw ParserException.createForMalformedManifest(rangeHeader, null);
        }
        try {
            String start = value.substring(4, dash).trim();
            String stop = value.substring(dash + 1).trim();
            long startTimeMs = start.equals("now") ? 0 : (long) (Float.parseFloat(start) * 1000);
            long stopTimeMs = stop.isEmpty() ? C.TIME_UNSET : (long) (Float.parseFloat(stop) * 1000);
            if (stopTimeMs != C.TIME_UNSET && stopTimeMs < startTimeMs) {
                throw ParserException.createForMalformedManifest(rangeHeader, null);
            }
            return new RtspSessionTiming(startTimeMs, stopTimeMs);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest(rangeHeader, e);
        }
    }

    public boolean isLive() {
        return stopTimeMs == C.TIME_UNSET;
    }

    public long getDurationMs() {
        return stopTimeMs == C.TIME_UNSET ? C.TIME_UNSET : stopTimeMs - startTimeMs;
    }
}
