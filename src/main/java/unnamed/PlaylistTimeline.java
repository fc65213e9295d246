/*
 * Joins the child timelines end to end. The constructor records where each child's windows and
 * periods start, taking the counts once, and each lookup searches those start indices.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.AbstractConcatenatedTimeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

/** The player's timeline: the child timelines of its sources, one after another; a child's uid is its index. */
public final class PlaylistTimeline extends AbstractConcatenatedTimeline {
    public final Timeline[] timelines;
    private final int[] firstWindowIndices;
    private final int[] firstPeriodIndices;
    private final int windowCount;
    private final int periodCount;

    public PlaylistTimeline(Timeline[] timelines) {
        super(false, new ShuffleOrder.DefaultShuffleOrder(timelines.length));
        this.timelines = timelines;
        firstWindowIndices = new int[timelines.length];
        firstPeriodIndices = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        // Prefix sums: children with 1, 0 and 2 windows give first window indices 0, 1 and 1, and
        // a window count of 3.
        for (int i = 0; i < timelines.length; i++) {
            firstWindowIndices[i] = windows;
            firstPeriodIndices[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
        }
        windowCount = windows;
        periodCount = periods;
    }

    @Override
    protected int getChildIndexByPeriodIndex(int periodIndex) {
        // Finds the last child whose first period index is at most periodIndex, which skips
        // children that have no periods. Example: with first indices 0, 2, 2, period 2 maps to
        // child 2 and not to the empty child 1.
        return Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
    }

    @Override
    protected int getChildIndexByWindowIndex(int windowIndex) {
        // Uses the same search over the window starts, so a child with no windows is never chosen.
        return Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    }

    @Override
    protected int getChildIndexByChildUid(Object childUid) {
        // A uid that is not an Integer, or is an Integer at or past the number of children, gives
        // C.INDEX_UNSET.
        return childUid instanceof Integer && (Integer) childUid < timelines.length ? (Integer) childUid : C.INDEX_UNSET;
    }

    @Override
    protected Timeline getTimelineByChildIndex(int childIndex) {
        return timelines[childIndex];
    }

    @Override
    protected int getFirstPeriodIndexByChildIndex(int childIndex) {
        return firstPeriodIndices[childIndex];
    }

    @Override
    protected int getFirstWindowIndexByChildIndex(int childIndex) {
        return firstWindowIndices[childIndex];
    }

    @Override
    protected Object getChildUidByChildIndex(int childIndex) {
        return childIndex;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }
}
