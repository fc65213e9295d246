/*
 * Bundles one immutable view of the player's state, so any change means a new instance and a
 * reference that is already held never changes under its reader. isPlaying derives the playing
 * flag from three of the fields.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

/**
 * A snapshot of the player's state (after media3's PlaybackInfo): the timeline, the playing period,
 * the position and where the last position discontinuity started, the playback state, whether to
 * play when ready, why playback is suppressed and the selected tracks.
 */
public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    public final long discontinuityStartPositionUs;
    public final long positionUs;
    public final int playbackState;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final TrackSelectorResult trackSelectorResult;

    public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long discontinuityStartPositionUs, long positionUs,
            int playbackState, boolean playWhenReady, int playbackSuppressionReason, TrackSelectorResult trackSelectorResult) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.positionUs = positionUs;
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.trackSelectorResult = trackSelectorResult;
    }

    /** Playing: ready, told to play when ready, and nothing suppresses playback. */
    public boolean isPlaying() {
        // Example: READY with playWhenReady true but a transient audio focus loss as the
        // suppression reason gives false. BUFFERING with playWhenReady true also gives false.
        return playbackState == Player.STATE_READY && playWhenReady
                && playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
