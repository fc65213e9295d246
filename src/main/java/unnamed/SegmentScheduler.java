package unnamed;

import java.util.List;

public interface SegmentScheduler {
    void start();
    void release();

    /**
     * Segment lists are only read here. A List<? extends TimedRange> accepts no new elements
     * except null.
     */
    boolean hasPendingSegments(long timeUs, SampleBuffer decoder, List<? extends TimedRange> range);
    boolean tryEnqueue(SampleBuffer decoder, boolean isVideo, EnqueueContext.Mode mode, EnqueueContext context);
    int indexOfSegment(long timeUs, List<? extends TimedRange> segments);
    long reserveSegment(long timeUs, SegmentRequest request);
    void remove(SampleBuffer decoder);
    void dispatch(PlaybackState playbackState, long timeUs, List<? extends TimedRange> segments, WakeFlag wakeFlag);
}
