/*
 * Holds per-chunk parallel arrays of sizes, byte offsets, start times and durations and serves
 * them as a seek map: the constructor derives the total duration once, and getSeekPoints looks up
 * a chunk by time and pairs its start time with its byte offset.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap2 {
    public final int length;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] timesUs;
    public final long[] durationsUs;
    public final long totalDurationUs;

    /**
     * Keeps the caller's arrays as given, without copying; length comes from sizes, so timesUs and
     * durationsUs need at least that many entries. Example: timesUs {0, 2000000} with durationsUs
     * {2000000, 1500000} gives a total of 3500000.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (this.length > 0) {
            this.totalDurationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
        } else {
            this.totalDurationUs = 0L;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }

    @Override
    public final SeekMap2.SeekPoints getSeekPoints(long timeUs) {
        int targetIndex = TaskUtils.searchFloor(this.timesUs, timeUs, true);
        SeekPoint startSeekPoint = new SeekPoint(this.timesUs[targetIndex], this.offsets[targetIndex]);
        // A second point is returned only when the found chunk starts strictly before the target
        // and a later chunk exists; otherwise both points are the same.
        if (this.timesUs[targetIndex] < timeUs && targetIndex != this.length - 1) {
            int nextIndex = targetIndex + 1;
            SeekPoint endSeekPoint = new SeekPoint(this.timesUs[nextIndex], this.offsets[nextIndex]);
            return new SeekMap2.SeekPoints(startSeekPoint, endSeekPoint);
        }
        return new SeekMap2.SeekPoints(startSeekPoint, startSeekPoint);
    }

    @Override // java.lang.Object
    public final String toString() {
        return FragmentVisibilityUtils.startBuilder("ChunkIndex(length=").append(this.length).append(", sizes=").append(Arrays.toString(this.sizes)).append(", offsets=").append(Arrays.toString(this.offsets)).append(", timeUs=").append(Arrays.toString(this.timesUs)).append(", durationsUs=").append(Arrays.toString(this.durationsUs)).append(")").toString();
    }
}
