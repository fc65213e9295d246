/*
 * Interface that a reader asks to turn a seek time into byte positions. SeekPoints carries the
 * nearest points. Unseekable answers every query with one fixed start point, so reading can only
 * begin there.
 */
package unnamed;

/** Maps a time in the stream to the byte positions from which a read can start. */
public interface SeekMap2 {

    boolean isSeekable();

    /** Returns the duration in microseconds, or -9223372036854775807 (unset) when unknown. */
    long getDurationUs();

    /** Returns the seek points nearest to {@code timeUs}: at or before it, and after it. */
    SeekPoints getSeekPoints(long timeUs);

    /** One or two seek points around a time; both are the same point when it is exact. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            // Using one point for both fields makes first and second the same object.
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }

    /** A map that can only start from {@code startPosition}. */
    class Unseekable implements SeekMap2 {
        public final long durationUs;
        public final SeekPoints startSeekPoints;

        public Unseekable(long durationUs) {
            this(durationUs, 0);
        }

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A start of 0 reuses the shared SeekPoint.ZERO; any other start, for example 1024,
            // gets a new point at time 0 and byte 1024.
            this.startSeekPoints = new SeekPoints(startPosition == 0 ? SeekPoint.ZERO : new SeekPoint(0, startPosition));
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // timeUs is ignored, so every seek goes back to the start, which is why isSeekable
            // returns false.
            return startSeekPoints;
        }
    }
}
