/*
 * Holds the current PlaybackInfo, the playlist's source holders, and the counters and reasons kept
 * between updates from the playback thread. Position conversion borrows one shared Period object,
 * so only one thread at a time may call it.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's application-thread side (after media3's ExoPlayerImpl): it counts the operations its
 * playback thread has yet to acknowledge and applies each InfoUpdate that acknowledges the last one
 * (TaskDispatcher kind 0), with the discontinuity and play-when-ready reasons gathered meanwhile.
 */
public final class PlaybackEngine {
    public PlaybackInfo playbackInfo;
    public final List<SourceHolder> mediaSourceHolders = new ArrayList<>();
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    /**
     * A scratch object refilled by each conversion; its contents are valid only until the next
     * call.
     */
    private final Timeline.Period period = new Timeline.Period();

    public PlaybackEngine(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /** A position in the given period, as a position in the period's window. */
    public long periodPositionToWindowPosition(Timeline timeline, MediaSource.MediaPeriodId periodId, long positionUs) {
        timeline.getPeriodByUid(periodId.periodUid, period);
        // Adds the period's start offset within its window. Example: a period that starts
        // 2,000,000 µs into its window maps position 500,000 to 2,500,000.
        return positionUs + period.getPositionInWindowUs();
    }

    /** Makes the given info the current one; no listener is registered on this engine to be told of it. */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs,
            int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        this.playbackInfo = playbackInfo;
    }

    /** One media source of the playlist and the timeline it last reported. */
    public static final class SourceHolder {
        public Timeline timeline;
    }
}
