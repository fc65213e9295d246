/*
 * Serves timed subtitle cues to a player. For a given time it returns the cues active then, and it
 * exposes every start and end time, sorted, as event times for scheduling. The constructor copies
 * the cue list and stores each cue's bounds pairwise in rangeBounds, in the same order as
 * segments. A sorted copy of those bounds backs the event lookups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements DecodedResult {

    public final List<TimedItem> segments;
    public final long[] rangeBounds;
    public final long[] sortedStarts; // 排序后的全部起止时间，用于二分查找下一个事件

    public CueTimeline(List<TimedItem> timedCues) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(timedCues));
        // Entry 2i holds cue i's start and entry 2i+1 its end, both in microseconds.
        this.rangeBounds = new long[timedCues.size() * 2];
        for (int i = 0; i < timedCues.size(); i++) {
            TimedItem timedCue = timedCues.get(i);
            rangeBounds[2 * i] = timedCue.startUs;
            rangeBounds[2 * i + 1] = timedCue.endUs;
        }
        sortedStarts = Arrays.copyOf(rangeBounds, rangeBounds.length);
        Arrays.sort(sortedStarts);
    }

    @Override
    public final List<Block> getCues(long timeUs) {
        ArrayList<Block> blocks = new ArrayList<>();
        ArrayList<TimedItem> bottomBlocks = new ArrayList<>();

        for (int i = 0; i < segments.size(); i++) {
            // Start is inclusive and end exclusive: a cue spanning 1000 to 2000 shows at 1000 but
            // not at 2000.
            if (rangeBounds[2 * i] <= timeUs && timeUs < rangeBounds[2 * i + 1]) {
                TimedItem timedCue = segments.get(i);
                // Cues whose line holds this value are treated as unpositioned and are stacked
                // below rather than added as they are.
                if (timedCue.block.line == -3.4028235E38f) { // 默认字幕放到底部
                    bottomBlocks.add(timedCue);
                } else {
                    blocks.add(timedCue.block);
                }
            }
        }

        // Unpositioned cues are ordered by the comparator, then stacked from the bottom: the first
        // gets line -1, the next -2, and so on, each with lineType 1.
        Collections.sort(bottomBlocks, KeyComparator.longOrder);
        for (int i = 0; i < bottomBlocks.size(); i++) {
            Block.Builder builder = ((TimedItem) bottomBlocks.get(i)).block.buildUpon();
            builder.line = (-1) - i;
            builder.lineType = 1;
            blocks.add(builder.build());
        }

        return blocks;
    }

    @Override
    public final int getNextIndex(long timeUs) {
        // 二分查找下一个事件时间的索引
        int index = TaskUtils.binarySearch(sortedStarts, timeUs, false);
        // An index past the last event time means no later event, which is reported as -1.
        if (index >= sortedStarts.length) {
            return -1;
        }
        return index;
    }

    @Override
    public final long getEventTime(int i) {
        androidx.media3.common.util.Assertions.checkArgument(i >= 0);
        androidx.media3.common.util.Assertions.checkArgument(i < sortedStarts.length);
        return sortedStarts[i];
    }

    @Override
    public final int getEventTimeCount() {
        return sortedStarts.length;
    }
}
