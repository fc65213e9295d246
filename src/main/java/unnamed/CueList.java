/*
 * Holds a group of cues with its start and duration, and the end derived from them;
 * CueListSubtitle reads these fields to pick which lists show at a given time.
 */
package unnamed;

import java.util.List;

/**
 * Cues shown together over one span of time. Times are in microseconds; -9223372036854775807
 * marks an unset start or duration, and then the end is unset too.
 */
public final class CueList {
    public final ResultCollector<Block> value;
    public final long startTime;
    public final long duration;
    public final long endTime;

    public CueList(List<Block> cues, long startTime, long duration) {
        this.value = ResultCollector.copyOf(cues);
        this.startTime = startTime;
        this.duration = duration;
        // Either marker leaves the end unset, so the list is open-ended. For example, start
        // 1000000 and duration 2000000 give end 3000000.
        this.endTime = startTime == -9223372036854775807L || duration == -9223372036854775807L
                ? -9223372036854775807L : startTime + duration;
    }
}
