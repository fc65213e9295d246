/*
 * Acts as a Media3 MediaClock, giving playback position in microseconds from a millisecond uptime
 * source. The position is an accumulated base plus, while running, the time since startMark scaled
 * by the current speed. Changing the speed first folds the elapsed time into the base.
 */
package unnamed;

public final class ScalableStopwatch implements androidx.media3.exoplayer.MediaClock {
    /**
     * Held in microseconds, since getPositionUs adds converted elapsed time to it.
     */
    public long accumulated;
    public boolean running;
    public androidx.media3.common.PlaybackParameters rate;

    public final Clock source;

    public long startMark;

    public ScalableStopwatch(Clock clock) {
        this.source = clock;
        this.rate = androidx.media3.common.PlaybackParameters.DEFAULT;
    }

    public final void rebase(long accumulated) {
        this.accumulated = accumulated;
        if (this.running) {
            // Resetting the mark while running stops time already elapsed from being counted again
            // on top of the new base.
            this.startMark = this.source.uptimeMillis();
        }

    }

    public final void start() {
        // A second start keeps the first mark.
        if (!this.running) {
            this.startMark = this.source.uptimeMillis();
            this.running = true;
        }

    }

    @Override
    public final void setPlaybackParameters(androidx.media3.common.PlaybackParameters playbackParameters) {
        if (this.running) {
            // Without this rebase, time already played at the old speed would be rescaled by the
            // new one.
            this.rebase(this.getPositionUs());
        }

        this.rate = playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long total = this.accumulated;
        if (this.running) {
            long sinceStart = this.source.uptimeMillis() - this.startMark;
            androidx.media3.common.PlaybackParameters current = this.rate;
            // At speed 1.0 the millis convert directly, so 250 ms adds 250000 us. Otherwise Media3
            // scales by the speed, so 250 ms at speed 2.0 adds 500000 us.
            total += current.speed == 1.0F ? TaskUtils.millisToMicros(sinceStart) : current.getMediaTimeUsForPlayoutTimeMs(sinceStart);
        }

        return total;
    }

    @Override
    public final androidx.media3.common.PlaybackParameters getPlaybackParameters() {
        return this.rate;
    }
}
