/*
 * Immutable record of a frame's timestamp, offset, length and x and y scale, each set once by the
 * constructor.
 */
package unnamed;

public final class FrameInfo {
    public final long timestamp;
    public final long offset;
    public final long length;
    public final float scaleX;
    public final float scaleY;

    public FrameInfo(long timestamp, long offset, long length, float scaleX, float scaleY) {
        this.timestamp = timestamp;
        this.offset = offset;
        this.length = length;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
