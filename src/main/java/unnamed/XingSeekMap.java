/*
 * Converts between byte positions and playback time with a table of positions on a 0 to 256 scale
 * of dataSize, one entry per percent of duration, indexed 0 to 99; without a table it reports time
 * 0 and seeks only to the data start.
 */
package unnamed;

public final class XingSeekMap implements SeekMap {
    public final int dataOffset;
    public final long durationUs;
    public final long endOffset;
    public final long[] seekTable;
    public final long dataSize;
    public final long startOffset;

    public XingSeekMap(long startOffset, int dataOffset, long durationUs, long dataSize, long[] seekTable) {
        this.startOffset = startOffset;
        this.dataOffset = dataOffset;
        this.durationUs = durationUs;
        this.seekTable = seekTable;
        this.dataSize = dataSize;
        // A dataSize of -1 stands for an unknown length, so the end offset is also -1.
        this.endOffset = dataSize != -1 ? startOffset + dataSize : -1;
    }

    @Override
    public final boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getTimeUs(long position) {
        long nextEntry;
        long relative = position - startOffset;
        if (!isSeekable() || relative <= dataOffset) {
            return 0L;
        }
        Assertions.checkInitialized(seekTable);
        long[] table = seekTable;
        // The offset is mapped onto the 0 to 256 scale, the floor search picks a percent slot, and
        // time is interpolated between that slot and the next. Example: duration 1000000, dataSize
        // 256000 and relative 12800 give scaled 12.8; if the search lands on index 5 with entries
        // 10 and 20, the time is 50000 + 0.28 * 10000 = 52800.
        double scaled = (relative * 256.0) / dataSize;
        int index = TaskUtils.binarySearchFloor(table, (long) scaled, true);
        long startTime = (durationUs * index) / 100;
        long entry = table[index];
        long endTime = (durationUs * (index + 1)) / 100;
        if (index == 99) {
            nextEntry = 256;
        } else {
            nextEntry = table[index + 1];
        }
        // Equal neighbouring entries would divide by zero, so the fraction is taken as 0 there.
        return startTime + Math.round((entry == nextEntry ? 0.0d : (scaled - entry) / (nextEntry - entry)) * (endTime - startTime));
    }

    @Override
    public final SeekMap2.SeekPoints getSeekPoints(long timeUs) {
        double scaled;
        if (!isSeekable()) {
            SeekPoint seekPoint = new SeekPoint(0L, startOffset + dataOffset);
            return new SeekMap2.SeekPoints(seekPoint, seekPoint);
        }
        long clamped = TaskUtils.clamp(timeUs, 0L, durationUs);
        double percent = (clamped * 100.0) / durationUs;
        // Example: durationUs 200000 and timeUs 50500 give percent 25.25; with table[25]=60 and
        // table[26]=64, scaled is 61, and the byte offset is round(61/256*dataSize), clamped to
        // dataOffset..dataSize-1, plus startOffset.
        if (percent <= 0.0d) {
            scaled = 0.0d;
        } else if (percent >= 100.0d) {
            scaled = 256.0;
        } else {
            int index = (int) percent;
            Assertions.checkInitialized(seekTable);
            long[] table = seekTable;
            double entry = table[index];
            scaled = entry + (((index == 99 ? 256.0d : table[index + 1]) - entry) * (percent - index));
        }
        SeekPoint seekPoint2 = new SeekPoint(clamped, startOffset + TaskUtils.clamp(Math.round((scaled / 256.0d) * dataSize), dataOffset, dataSize - 1));
        return new SeekMap2.SeekPoints(seekPoint2, seekPoint2);
    }

    @Override
    public final long getEndPosition() {
        return endOffset;
    }
}
