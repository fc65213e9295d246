/*
 * Passes every seek-map query unchanged to a wrapped SeekMap2, so subclasses can override only the
 * calls they need to change.
 */
package unnamed;

public class ForwardingPlaybackSource implements SeekMap2 {
    public final SeekMap2 delegate;

    public ForwardingPlaybackSource(SeekMap2 seekMap2) {
        this.delegate = seekMap2;
    }

    @Override
    public SeekMap2.SeekPoints getSeekPoints(long j) {
        return this.delegate.getSeekPoints(j);
    }

    @Override
    public long getDurationUs() {
        return this.delegate.getDurationUs();
    }

    /**
     * Final, so subclasses cannot change the seekable answer.
     */
    @Override
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }
}
