/*
 * Interface only: implementations add the position-to-time conversion on top of the
 * time-to-position seek points of SeekMap2.
 */
package unnamed;

/** A seek map that also converts a byte position back to a time and knows where the data ends. */
public interface SeekMap extends SeekMap2 {

    long getTimeUs(long position);

    /** Returns the position after the last byte of the data, or -1 when unknown. */
    long getEndPosition();
}
