package unnamed;

public final class SeekMap3 implements SeekMap2 {

    public final long[] timesUs;
    public final long[] bytePositions;
    public final long durationUs;
    public final boolean hasEntries;

    /**
     * Both arrays must have the same length. If the first offset is above zero, an entry with time
     * and position 0 is put in front: offsets {100, 200} become {0, 100, 200}.
     */
    public SeekMap3(long[] timesUs, long[] offsets, long durationUs) {
        Checks.checkArgument(timesUs.length == offsets.length);
        this.hasEntries = offsets.length > 0;
        if (hasEntries && offsets[0] > 0) {
            // Prepend an entry at position zero.
            int oldLength = offsets.length;
            int newLength = oldLength + 1;
            this.timesUs = new long[newLength];
            this.bytePositions = new long[newLength];
            System.arraycopy(timesUs, 0, this.timesUs, 1, oldLength);
            System.arraycopy(offsets, 0, this.bytePositions, 1, oldLength);
        } else {
            this.timesUs = timesUs;
            this.bytePositions = offsets;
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
        // Without entries, both seek points are the start.
        if (!hasEntries) {
            return new SeekMap2.SeekPoints(SeekPoint.ZERO, SeekPoint.ZERO);
        }
        int index =
                TaskUtils.binarySearchFloor(
                        bytePositions, timeUs, true);
        SeekPoint startPoint = new SeekPoint(bytePositions[index], timesUs[index]);
        // An exact hit or the last entry returns the same point twice. Otherwise the following
        // entry is the end point.
        if (bytePositions[index] == timeUs || index == bytePositions.length - 1) {
            return new SeekMap2.SeekPoints(startPoint, startPoint);
        } else {
            SeekPoint endPoint = new SeekPoint(bytePositions[index + 1], timesUs[index + 1]);
            return new SeekMap2.SeekPoints(startPoint, endPoint);
        }
    }
}
