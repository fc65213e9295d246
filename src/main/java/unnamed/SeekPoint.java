/*
 * Immutable pair of a time in microseconds and a position, with value equality and a bracketed
 * text form; ZERO has both values set to 0.
 */
package unnamed;

public final class SeekPoint {
    public static final SeekPoint ZERO = new SeekPoint(0, 0);
    public final long position;
    public final long timeUs;

    @Override
    public final String toString() {
        long j = this.timeUs;
        long j2 = this.position;
        StringBuilder stringBuilder = new StringBuilder(59);
        stringBuilder.append("[timeUs=");
        stringBuilder.append(j);
        stringBuilder.append(", position=");
        stringBuilder.append(j2);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The arguments are timeUs first and position second, so swapping them gives a different
     * point.
     */
    public SeekPoint(long j, long j2) {
        this.timeUs = j;
        this.position = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is required, so a subclass instance is never equal to a SeekPoint.
        if (obj == null || SeekPoint.class != obj.getClass()) {
            return false;
        }
        SeekPoint seekPoint = (SeekPoint) obj;
        if (this.timeUs == seekPoint.timeUs && this.position == seekPoint.position) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cut down to its low 32 bits before combining; for example, timeUs 1 and
        // position 0 give 31.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }
}
