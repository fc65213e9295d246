/*
 * Turns cue lists into a subtitle that the player queries by time. The constructor collects the
 * sorted, distinct event times once, and getNextIndex searches them. getCues scans every list on
 * each call and returns the cues of all lists active at that time together, so lists may overlap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A decoded result over cue lists: each list shows from its start (0 when unset) until its end
 * (open when unset), and the event times are the distinct starts and set ends.
 */
public final class CueListSubtitle implements DecodedResult {
    public final List<CueList> cueLists;
    public final long[] eventTimes;

    public CueListSubtitle(List<CueList> cueLists) {
        this.cueLists = new ArrayList<>(cueLists);
        // A TreeSet both sorts the times and drops duplicates, so two lists that both start at 0
        // give a single event.
        TreeSet<Long> times = new TreeSet<>();
        for (CueList cueList : cueLists) {
            times.add(startOf(cueList));
            if (cueList.endTime != -9223372036854775807L) {
                times.add(cueList.endTime);
            }
        }
        eventTimes = new long[times.size()];
        int i = 0;
        for (long time : times) {
            eventTimes[i++] = time;
        }
    }

    private static long startOf(CueList cueList) {
        return cueList.startTime == -9223372036854775807L ? 0 : cueList.startTime;
    }

    @Override
    public int getNextIndex(long timeUs) {
        int index = TaskUtils.binarySearch(eventTimes, timeUs, false);
        // An index past the last event time means no event follows timeUs, which is reported as
        // -1.
        return index < eventTimes.length ? index : -1;
    }

    @Override
    public int getEventTimeCount() {
        return eventTimes.length;
    }

    @Override
    public long getEventTime(int index) {
        return eventTimes[index];
    }

    @Override
    public List<Block> getCues(long timeUs) {
        ArrayList<Block> cues = new ArrayList<>();
        for (CueList cueList : cueLists) {
            // The start is inclusive and the end exclusive: a list from 1000000 to 3000000 shows
            // at 1000000 but not at 3000000.
            if (startOf(cueList) <= timeUs
                    && (cueList.endTime == -9223372036854775807L || timeUs < cueList.endTime)) {
                cues.addAll(cueList.value);
            }
        }
        return cues;
    }
}
