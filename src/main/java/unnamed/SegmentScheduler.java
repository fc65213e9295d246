/*
 * Declares a contract with start and release calls, queries that take a time and a list of
 * TimedRange segments, and calls that enqueue, remove and dispatch DataLoadTask loads.
 */
package unnamed;

import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.List;

public interface SegmentScheduler {
    void start();
    void release();

    boolean hasPendingSegments(long timeUs, DataLoadTask decoder, List<? extends TimedRange> range);
    boolean tryEnqueue(DataLoadTask decoder, boolean isVideo, LoadErrorHandlingPolicy.LoadErrorInfo mode, LoadErrorHandlingPolicy context);
    int indexOfSegment(long timeUs, List<? extends TimedRange> segments);
    long reserveSegment(long timeUs, SeekParameters request);
    void remove(DataLoadTask decoder);
    void dispatch(PlaybackState playbackState, long timeUs, List<? extends TimedRange> segments, WakeFlag wakeFlag);
}
