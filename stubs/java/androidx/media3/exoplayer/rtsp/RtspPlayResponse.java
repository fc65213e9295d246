package androidx.media3.exoplayer.rtsp;

import java.util.List;

/**
 * Stand-in for media3 RTSP's PLAY reply (media3-exoplayer-rtsp is not served): the session's
 * timing and the timing of each track.
 */
public final class RtspPlayResponse {
    public final RtspSessionTiming sessionTiming;
    public final List<RtspTrackTiming> trackTimingList;

    public RtspPlayResponse(RtspSessionTiming sessionTiming, List<RtspTrackTiming> trackTimingList) {
        this.sessionTiming = sessionTiming;
        this.trackTimingList = trackTimingList;
    }
}
