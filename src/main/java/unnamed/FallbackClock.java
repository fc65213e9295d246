/*
 * Media clock that takes its position either from its own scalable stopwatch or from a second
 * media clock, chosen by the usingPrimary flag, which starts true. Playback parameters go to the
 * second clock when one is set, and the stopwatch is then given whatever that clock reports, so
 * both keep the same rate.
 */
package unnamed;

import java.util.Objects;

public final class FallbackClock implements androidx.media3.exoplayer.MediaClock {
    public final Owner owner;
    public final ScalableStopwatch standaloneClock;
    public boolean released;
    public androidx.media3.exoplayer.Renderer holder;

    public androidx.media3.exoplayer.MediaClock fallback;
    // True while the position is taken from the standalone clock.
    public boolean usingPrimary;

    public FallbackClock(Owner owner, Clock clock) {
        this.owner = owner;
        this.standaloneClock = new ScalableStopwatch(clock);
        usingPrimary = true;
    }

    @Override
    public void setPlaybackParameters(androidx.media3.common.PlaybackParameters playbackParameters) {
        if (fallback != null) {
            fallback.setPlaybackParameters(playbackParameters);
            // Reads the parameters back instead of reusing the argument, so the stopwatch copies
            // whatever the other clock ended up holding.
            playbackParameters = fallback.getPlaybackParameters();
        }
        standaloneClock.setPlaybackParameters(playbackParameters);
    }

    @Override
    public androidx.media3.common.PlaybackParameters getPlaybackParameters() {
        return fallback != null
                ? fallback.getPlaybackParameters()
                : standaloneClock.rate;
    }

    @Override
    public long getPositionUs() {
        return usingPrimary ? standaloneClock.getPositionUs()
                : Objects.requireNonNull(fallback).getPositionUs();
    }

    public interface Owner {
    }
}
