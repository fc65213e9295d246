/*
 * Maps playback times to byte positions using two parallel arrays. getSeekPoints finds an index
 * with a floor search on the times and returns that entry together with the following one. It
 * returns the same entry twice when the time matches exactly or the entry is the last. With no
 * entries the map is not seekable and both points are SeekPoint.ZERO.
 */
package unnamed;

public final class SeekMap3 implements SeekMap2 {

    public final long[] bytePositions;
    public final long[] timesUs;
    public final long durationUs;
    public final boolean hasEntries;

    /**
     * Both arrays must have the same length. If the first time is above zero, an entry with time
     * and position 0 is put in front: times {100, 200} become {0, 100, 200}.
     */
    public SeekMap3(long[] bytePositions, long[] timesUs, long durationUs) {
        Checks.checkArgument(bytePositions.length == timesUs.length);
        this.hasEntries = timesUs.length > 0;
        if (hasEntries && timesUs[0] > 0) {
            // Prepend an entry at time zero.
            int oldLength = timesUs.length;
            int newLength = oldLength + 1;
            // New arrays start zeroed, so slot 0 becomes the time-zero entry at byte 0.
            this.bytePositions = new long[newLength];
            this.timesUs = new long[newLength];
            System.arraycopy(bytePositions, 0, this.bytePositions, 1, oldLength);
            System.arraycopy(timesUs, 0, this.timesUs, 1, oldLength);
        } else {
            // Otherwise the caller's arrays are kept as given.
            this.bytePositions = bytePositions;
            this.timesUs = timesUs;
        }
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return hasEntries;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekMap2.SeekPoints getSeekPoints(long timeUs) {
        if (!hasEntries) {
            return new SeekMap2.SeekPoints(SeekPoint.ZERO, SeekPoint.ZERO);
        }
        int index =
                TaskUtils.binarySearchFloor(
                        timesUs, timeUs, true);
        SeekPoint startPoint = new SeekPoint(timesUs[index], bytePositions[index]);
        // For times {0, 100, 200} and timeUs 150, an index of 1 gives points 100 and 200; the
        // last-entry check stops index + 1 from running past the array.
        if (timesUs[index] == timeUs || index == timesUs.length - 1) {
            return new SeekMap2.SeekPoints(startPoint, startPoint);
        } else {
            SeekPoint endPoint = new SeekPoint(timesUs[index + 1], bytePositions[index + 1]);
            return new SeekMap2.SeekPoints(startPoint, endPoint);
        }
    }
}
