/*
 * Shrinks the segment array to the segments still needed to cover position bytes, dropping
 * references beyond that point.
 */
package unnamed;

import java.util.Arrays;

public final class BufferPool implements SegmentAllocator {

    public final boolean reuseEnabled = true;
    public final int segmentSize = 64 * 1024;
    public int limit;
    public int position;
    public int offset;
    public androidx.media3.exoplayer.upstream.Allocation[] segments = new androidx.media3.exoplayer.upstream.Allocation[100];

    public final synchronized void trimToSize() {
        int version = TaskUtils.VERSION;
        // Ceiling division: position 100000 with 65536-byte segments needs (100000+65535)/65536 =
        // 2 segments, minus offset, clamped at 0. With limit 5, slots 2 to 4 are nulled and limit
        // becomes 2. If the result is at least limit, nothing changes.
        int excessSegments = Math.max(0, (position + segmentSize - 1) / segmentSize - offset);
        if (excessSegments >= limit) {
            return;
        }
        Arrays.fill(segments, excessSegments, limit, null);
        limit = excessSegments;
    }
}
