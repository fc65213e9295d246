package unnamed;

/**
 * The allocator that a SampleDataQueue takes its segments from; BufferPool is the one that the
 * queue works with.
 */
public interface SegmentAllocator {
}
