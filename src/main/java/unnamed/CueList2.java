/*
 * Keeps a list of timed cues ordered by start time and answers time queries against it. covers()
 * is the only method shown that adds cues, and it keeps the order that the other methods rely on.
 * ensure() drops cues that ended before a given time. allocate() and findOffset() return the
 * nearest cue boundary at or before, and after, a given time. getBlock() gathers the cues active
 * at a time and merges their values into one collection.
 */
package unnamed;

import java.util.ArrayList;

public final class CueList2 implements BlockStore {
    /**
     * Built once in the static block from two Codec pairs, each pairing PlainCodec with IdCodec or
     * BoundsCodec. getBlock passes it to ResultCollector.of.
     */
    public static final CompoundOrdering CUE_PAIR_CODEC;
    /**
     * Sorted by startTime, with equal starts kept in insertion order. The early exits in allocate,
     * ensure, findOffset and getBlock depend on this order.
     */
    public final ArrayList cues;

    public CueList2() {
        this.cues = new ArrayList();
    }

    static {
        IdCodec idCodec = IdCodec.INSTANCE;
        PlainCodec creator = PlainCodec.INSTANCE;
        Codec bottomCodec = new Codec(creator, idCodec);
        BoundsCodec codec = BoundsCodec.INSTANCE;
        PlainCodec serializer = PlainCodec.INSTANCE;
        Codec topCodec = new Codec(serializer, codec);
        CUE_PAIR_CODEC = new CompoundOrdering(bottomCodec, topCodec);
    }

    @Override
    public final long allocate(long timeUs) {
        // Returns the latest start or end boundary at or before timeUs, or the sentinel if there
        // are no cues or timeUs is before the first start. Example: cues [0,100) and [50,150) at
        // timeUs 120: the first cue has ended, so the boundary is 100. The second is active, and
        // max(100, 50) leaves 100.
        long boundaryUs;
        if (!this.cues.isEmpty() && timeUs >= ((CueList) this.cues.get(0)).startTime) {
            boundaryUs = ((CueList) this.cues.get(0)).startTime;
            for (int i = 0; i < this.cues.size(); i++) {
                long cueStartPositionUs = ((CueList) this.cues.get(i)).startTime;
                long cueEndPositionUs = ((CueList) this.cues.get(i)).endTime;
                if (cueEndPositionUs <= timeUs) {
                    boundaryUs = Math.max(boundaryUs, cueEndPositionUs);
                } else if (cueStartPositionUs > timeUs) {
                    // The list is sorted, so no later cue can start at or before timeUs.
                    return boundaryUs;
                } else {
                    boundaryUs = Math.max(boundaryUs, cueStartPositionUs);
                }
            }
            return boundaryUs;
        }
        return -9223372036854775807L;
    }

    @Override
    public final void clear() {
        this.cues.clear();
    }

    @Override
    public final void ensure(long timeUs) {
        // Removes every cue whose end lies strictly before timeUs. It stops at the first cue
        // starting after timeUs.
        int i = 0;
        while (i < this.cues.size()) {
            long startUs = ((CueList) this.cues.get(i)).startTime;
            long endUs = ((CueList) this.cues.get(i)).endTime;
            if (timeUs > startUs && timeUs > endUs) {
                this.cues.remove(i);
                // Undoes the increment below so the element shifted into slot i is checked next.
                i--;
            } else if (timeUs < startUs) {
                return;
            }
            i++;
        }
    }

    @Override
    public final long findOffset(long timeUs) {
        // Tracks the earliest end among cues active at timeUs, and stays at the sentinel until one
        // is found.
        long nextStartUs = -9223372036854775807L;
        for (int i = 0; i < this.cues.size(); i++) {
            long cueStartPositionUs = ((CueList) this.cues.get(i)).startTime;
            long cueEndPositionUs = ((CueList) this.cues.get(i)).endTime;
            if (timeUs < cueStartPositionUs) {
                // The first future start ends the scan, because later cues start no earlier.
                // Example: cues [0,100) and [50,150) at timeUs 60 give a running minimum of 100. A
                // cue starting at 80 would return 80.
                return nextStartUs == -9223372036854775807L ? cueStartPositionUs : Math.min(nextStartUs, cueStartPositionUs);
            } else {
                if (timeUs >= cueEndPositionUs) {
                    continue;
                } else {
                    if (nextStartUs == -9223372036854775807L) {
                        nextStartUs = cueEndPositionUs;
                    } else {
                        nextStartUs = Math.min(nextStartUs, cueEndPositionUs);
                    }
                }
            }
        }
        if (nextStartUs == -9223372036854775807L) {
            // No active cue and no later start means there is no further change.
            return Long.MIN_VALUE;
        }
        return nextStartUs;
    }

    @Override
    public final boolean covers(CueList cue, long timeUs) {
        boolean inRange;
        // Start and duration must both be set before the cue can be placed.
        Assertions.checkArgument(cue.startTime != -9223372036854775807L);
        Assertions.checkArgument(cue.duration != -9223372036854775807L);
        // Reports whether the new cue is already showing at timeUs, using a start-inclusive,
        // end-exclusive range.
        if (cue.startTime <= timeUs && timeUs < cue.endTime) {
            inRange = true;
        } else {
            inRange = false;
        }
        // Scans from the end and inserts after the last cue whose start is less than or equal to
        // the new start. The list stays sorted and equal starts keep arrival order.
        for (int i = this.cues.size() - 1; i >= 0; i--) {
            if (cue.startTime >= ((CueList) this.cues.get(i)).startTime) {
                this.cues.add(i + 1, cue);
                return inRange;
            }
        }
        // Every existing cue starts later, so the new cue goes first.
        this.cues.add(0, cue);
        return inRange;
    }

    @Override
    public final ResultCollector getBlock(long timeUs) {
        // No cue can be active before the first start, so the shared empty result is returned.
        if (this.cues.isEmpty() || timeUs < ((CueList) this.cues.get(0)).startTime) {
            ResultCollector.Option option = ResultCollector.EMPTY_OPTION;
            return EmptyData.EMPTY;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.cues.size(); i++) {
            CueList cueEndPositionUs = (CueList) this.cues.get(i);
            // Collects cues whose range [startTime, endTime) contains timeUs.
            if (timeUs >= cueEndPositionUs.startTime && timeUs < cueEndPositionUs.endTime) {
                arrayList.add(cueEndPositionUs);
            }
            // Later cues start even later, so the scan can stop here.
            if (timeUs < cueEndPositionUs.startTime) {
                break;
            }
        }
        // The active cues go through CUE_PAIR_CODEC, and each resulting entry's value list is
        // appended in that order.
        EmptyData emptyData = (EmptyData) ResultCollector.of(CUE_PAIR_CODEC, arrayList);
        ResultCollector.OutputBuffer builder = new ResultCollector.OutputBuffer();
        for (int i2 = 0; i2 < emptyData.size; i2++) {
            builder.addAll(((CueList) emptyData.get(i2)).value);
        }
        return builder.build();
    }
}
