/*
 * A mutable holder, so the display time can change after creation.
 */
package unnamed;

/**
 * How long a danmaku item shows, in milliseconds.
 */
public final class SeekParams {
    public long duration;

    public SeekParams(long duration) {
        this.duration = duration;
    }
}
