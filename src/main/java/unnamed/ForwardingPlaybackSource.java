package unnamed;

/**
 * Passes each call straight to delegate; isPlaying is final, so subclasses can change only seek
 * and getPosition.
 */
public class ForwardingPlaybackSource implements SeekMap2 {
    public final SeekMap2 delegate;

    public ForwardingPlaybackSource(SeekMap2 seekMap2) {
        this.delegate = seekMap2;
    }

    @Override
    public SeekMap2.SeekPoints seek(long j) {
        return this.delegate.seek(j);
    }

    @Override
    public long getPosition() {
        return this.delegate.getPosition();
    }

    @Override
    public final boolean isPlaying() {
        return this.delegate.isPlaying();
    }
}
