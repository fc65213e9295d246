/*
 * Groups listener callbacks only: a listener must implement all three, and playback parameters
 * arrive as a raw List.
 */
package unnamed;

import java.util.List;

/**
 * The player events that ChunkListener hands to each listener of a listener set.
 */
public final class PlayerEvents {

    /** Told of changes of the player's repeat mode, timeline and playback parameters. */
    public interface AnalyticsListener {
        void onRepeatModeChanged(RepeatModeState repeatMode);

        void onTimelineChanged(TimelineState timeline);

        void onPlaybackParametersChanged(List playbackParameters);
    }
}
