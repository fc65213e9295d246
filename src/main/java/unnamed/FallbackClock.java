package unnamed;

import java.util.Objects;

public final class FallbackClock implements PositionSource {
    public final Owner owner;
    public final ScalableStopwatch standaloneClock;
    public boolean released;
    public Holder holder;

    public PositionSource fallback;
    // True while the position is taken from the standalone clock.
    public boolean usingPrimary;

    public FallbackClock(Owner owner, Clock clock) {
        this.owner = owner;
        this.standaloneClock = new ScalableStopwatch(clock);
        // The stopwatch is used from the start, since there is no fallback yet.
        usingPrimary = true;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // The fallback may adjust the requested parameters, so the stopwatch takes what the
        // fallback reports and both rates stay equal.
        if (fallback != null) {
            fallback.setPlaybackParameters(playbackParameters);
            playbackParameters = fallback.getPlaybackParameters();
        }
        standaloneClock.setRate(playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return fallback != null
                ? fallback.getPlaybackParameters()
                : standaloneClock.rate;
    }

    @Override
    public long getPositionUs() {
        // When usingPrimary is false, fallback must be set or requireNonNull throws.
        return usingPrimary ? standaloneClock.elapsed()
                : Objects.requireNonNull(fallback).getPositionUs();
    }

    public interface Owner {
    }
}
