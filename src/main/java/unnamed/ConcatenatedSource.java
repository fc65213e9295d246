/*
 * Concatenates several child media sources into one composite source that exposes a single window,
 * whose periods are the children's periods laid end to end. Each child sits in a MediaSourceHolder
 * that counts its active periods and keeps a time offset per child period uid. createTimeline
 * fills those offsets while building a ConcatenatedTimeline, and createPeriod later reads them to
 * shift start positions and to wrap each child period in a ClippingMediaPeriod. Composite period
 * uids are Pairs of child index and child uid, and window sequence numbers interleave, so
 * composite number n maps to n * childCount + childIndex. Timeline rebuilds are coalesced through
 * one Handler message queued by scheduleTimelineUpdate.
 */
package unnamed;

import android.os.Handler;
import android.util.Pair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Objects;

public final class ConcatenatedSource extends BaseMediaSource
{
    /**
     * Created in prepareSourceInternal and cleared in releaseInternal; scheduleTimelineUpdate
     * requires it to be set.
     */
    public Handler handler;
    /**
     * While true, scheduleTimelineUpdate queues no further message; releaseInternal resets it.
     */
    public boolean pendingUpdate;
    public CipherKey mediaItem;
    /**
     * Child holders in concatenation order; a holder's position in this list is used as its child
     * index.
     */
    public final ResultCollector<MediaSourceHolder> mediaSourceHolders;
    /**
     * Maps each ClippingMediaPeriod handed out by createPeriod back to its holder, by identity, so
     * releasePeriod can find the child.
     */
    public final IdentityHashMap<MediaPeriod, MediaSourceHolder> holdersByPeriod;

    public ConcatenatedSource(CipherKey mediaItem, ResultCollector mediaSourceHolders, DisposeCallback disposeCallback)
    {
        this.mediaItem = mediaItem;
        this.mediaSourceHolders = mediaSourceHolders;
        holdersByPeriod = new IdentityHashMap<>();
    }

    /**
     * Maps a child's period id to the composite id, or returns null when the sequence number
     * belongs to another child. Example with 3 children: child 1 reports window sequence 7, and 7
     * % 3 is 1, so it matches; the composite sequence is 7 / 3 = 2, with uid Pair(1, childUid).
     */
    @Override
    public final EventData.PlayerListener resolvePeriodPosition(Object uid, EventData.PlayerListener period)
    {
        Integer holderIndex = (Integer) uid;
        int index = (int) (period.windowSequenceNumber % mediaSourceHolders.size());
        EventData.PlayerListener result;
        if (holderIndex.intValue() != index)
        {
            result = null;
        } else
        {
            long innerPositionUs = period.windowSequenceNumber / mediaSourceHolders.size();
            int childIndex = holderIndex;
            Object childUid = period.periodUid;
            result = period.copyWithPeriodUid(Pair.create(childIndex, childUid)).copyWithWindowSequenceNumber(innerPositionUs);
        }
        return result;
    }

    /**
     * Splits the Pair uid back into child index and child uid and re-encodes the sequence number.
     * For example, with 3 children, composite sequence 2 for child 1 becomes child sequence 2 * 3
     * + 1 = 7. It then enables the child and asks it for a period whose start is moved back by the
     * offset that createTimeline recorded for that uid.
     */
    @Override
    public final MediaPeriod createPeriod(EventData.PlayerListener periodId, MediaAllocator mediaPeriodId, long startPositionUs)
    {
        int childIndex = (Integer) ((Pair) periodId.periodUid).first;
        MediaSourceHolder holder = mediaSourceHolders.get(childIndex);
        EventData.PlayerListener childPeriodId = periodId.copyWithPeriodUid(((Pair) periodId.periodUid).second)
                .copyWithWindowSequenceNumber(periodId.windowSequenceNumber * mediaSourceHolders.size() + holder.index);
        Integer holderIndex = holder.index;
        BaseMediaSource.SourceAndListener sourceAndListener = childSources.get(holderIndex);
        Objects.requireNonNull(sourceAndListener);
        sourceAndListener.mediaSource.enable(sourceAndListener.caller);
        // Counted before disableUnusedSources runs below, so the child just enabled is not
        // disabled again.
        holder.activePeriodCount++;
        long offsetUs;
        if (periodId.isAd())
        {
            // Ad periods are created without an offset.
            offsetUs = 0L;
        } else
        {
            Long offset = holder.uidOffsets.get(childPeriodId.periodUid);
            // The offset must already be recorded, so createTimeline has to have seen this
            // period's uid before a period is created for it.
            Objects.requireNonNull(offset);
            offsetUs = offset;
        }
        // The child period starts at startPositionUs minus the offset, and the wrapper receives
        // the same offset.
        ClippingMediaPeriod clippingPeriod = new ClippingMediaPeriod(
                holder.mediaSource.createPeriod(childPeriodId, mediaPeriodId, startPositionUs - offsetUs), offsetUs);
        holdersByPeriod.put(clippingPeriod, holder);
        disableUnusedSources();
        return clippingPeriod;
    }

    /**
     * Calls disable on each child whose active period count is zero, every time it runs, whether
     * or not that child was already disabled.
     */
    public final void disableUnusedSources()
    {
        for (int i = 0; i < mediaSourceHolders.size(); i++)
        {
            MediaSourceHolder holder = mediaSourceHolders.get(i);
            if (holder.activePeriodCount == 0)
            {
                Integer holderIndex = holder.index;
                BaseMediaSource.SourceAndListener sourceAndListener = childSources.get(holderIndex);
                Objects.requireNonNull(sourceAndListener);
                sourceAndListener.mediaSource.disable(sourceAndListener.caller);
            }
        }
    }

    /**
     * Builds the composite timeline in one pass over the holders. It collects each child's
     * timeline, the composite index of each child's first period, and the start time of every
     * period within the single window. It returns null when a window's duration and its holder's
     * timelineOffsetUs both equal the value checked below, and it throws on an empty child
     * timeline or on offsets that change while periods are active.
     */
    public final ConcatenatedTimeline createTimeline()
    {
        DeviceInfo.WindowInfo windowInfo = new DeviceInfo.WindowInfo();
        DeviceInfo.PeriodInfo periodInfo = new DeviceInfo.PeriodInfo();
        // Each array starts with room for 4 entries and grows through expandedCapacity as entries
        // are appended.
        NullChecks.checkNonnegative(4, "initialCapacity");
        Object[] timelines = new Object[4];
        NullChecks.checkNonnegative(4, "initialCapacity");
        Object[] firstWindowIndices = new Object[4];
        NullChecks.checkNonnegative(4, "initialCapacity");
        Object[] periodStartTimesUs = new Object[4];
        int holderCount = mediaSourceHolders.size();
        int timelineCount = 0;
        int windowIndexCount = 0;
        int holderIndex = 0;
        // Stays 1 only while every window's manifest equals the first window's; the result then
        // carries that manifest, and otherwise null.
        int manifestsEqual = 1;
        Object firstManifest = null;
        int periodCount = 0;
        int hasFirstManifest = 0;
        // Starts true and is ANDed with each window's isSeekable or isPlaceholder, while isLive
        // below is ORed with each window's isDynamic.
        boolean isDynamic = true;
        boolean isLive = false;
        long totalDurationUs = 0L;
        long defaultPositionUs = 0L;
        // Running start time of the next period in composite time; the first window of holder 0
        // resets it to minus its positionInFirstPeriodUs, so the first period can start below
        // zero.
        long offsetUs = 0L;
        int periodStartCount = 0;
        while (holderIndex < holderCount)
        {
            MediaSourceHolder holder = mediaSourceHolders.get(holderIndex);
            ChildSource.ChildTimeline timeline = holder.mediaSource.timeline;
            StateChecks.checkState(!timeline.isEmpty(), "Can't concatenate empty child Timeline.");
            Objects.requireNonNull(timeline);
            int requiredLength = timelineCount + 1;
            if (timelines.length < requiredLength)
            {
                timelines = Arrays.copyOf(timelines, ImmutableCollection.Builder.expandedCapacity(timelines.length, requiredLength));
            } else if (0 != 0)
            {
                timelines = (Object[]) timelines.clone();
            }
            int nextTimelineIndex = timelineCount + 1;
            timelines[timelineCount] = timeline;
            // A child's first composite period index is the number of periods collected before it;
            // children with 2 and then 3 periods get 0 and 2.
            Integer periodStart = periodCount;
            Objects.requireNonNull(periodStart);
            int requiredFirstLength = windowIndexCount + 1;
            if (firstWindowIndices.length < requiredFirstLength)
            {
                firstWindowIndices = Arrays.copyOf(firstWindowIndices,
                        ImmutableCollection.Builder.expandedCapacity(firstWindowIndices.length, requiredFirstLength));
            } else if (0 != 0)
            {
                firstWindowIndices = (Object[]) firstWindowIndices.clone();
            }
            int nextWindowIndex = windowIndexCount + 1;
            firstWindowIndices[windowIndexCount] = periodStart;
            periodCount += timeline.getPeriodCount();
            for (int windowIndex = 0; windowIndex < timeline.getWindowCount(); windowIndex++)
            {
                timeline.fillWindow(windowIndex, windowInfo);
                if (hasFirstManifest == 0)
                {
                    firstManifest = windowInfo.manifest;
                    hasFirstManifest = 1;
                }
                if (manifestsEqual != 0 && TaskUtils.areEqual(firstManifest, windowInfo.manifest))
                {
                    manifestsEqual = 1;
                } else
                {
                    manifestsEqual = 0;
                }
                long durationUs = windowInfo.durationUs;
                // When the window duration equals this value, the holder's timelineOffsetUs is
                // used as the duration instead, and if that equals it too, no timeline is built.
                if (durationUs == -9223372036854775807L)
                {
                    durationUs = holder.timelineOffsetUs;
                    if (durationUs == -9223372036854775807L)
                    {
                        return null;
                    }
                }
                totalDurationUs += durationUs;
                // The default position and the starting offset come only from the first window of
                // the holder whose index is 0.
                if (holder.index == 0 && windowIndex == 0)
                {
                    defaultPositionUs = windowInfo.defaultPositionUs;
                    offsetUs = -windowInfo.positionInFirstPeriodUs;
                }
                isDynamic &= windowInfo.isSeekable || windowInfo.isPlaceholder;
                isLive |= windowInfo.isDynamic;
                int periodInWindow = windowInfo.firstPeriodIndex;
                // Each period of the window gets an entry in periodStartTimesUs holding the
                // running offset before its own duration is added.
                while (periodInWindow <= windowInfo.lastPeriodIndex)
                {
                    Long periodOffset = offsetUs;
                    Objects.requireNonNull(periodOffset);
                    int requiredOffsetLength = periodStartCount + 1;
                    if (periodStartTimesUs.length < requiredOffsetLength)
                    {
                        periodStartTimesUs = Arrays.copyOf(periodStartTimesUs,
                                ImmutableCollection.Builder.expandedCapacity(periodStartTimesUs.length, requiredOffsetLength));
                    } else if (0 != 0)
                    {
                        periodStartTimesUs = (Object[]) periodStartTimesUs.clone();
                    }
                    int nextOffsetIndex = periodStartCount + 1;
                    periodStartTimesUs[periodStartCount] = periodOffset;
                    timeline.getPeriod(periodInWindow, periodInfo, true);
                    long periodDurationUs = periodInfo.durationUs;
                    // A period whose duration equals that value takes its length from its window,
                    // which must then hold only one period; position 2,000,000 and window duration
                    // 10,000,000 give 12,000,000.
                    if (periodDurationUs == -9223372036854775807L)
                    {
                        StateChecks.checkState(windowInfo.firstPeriodIndex == windowInfo.lastPeriodIndex,
                                "Can't apply placeholder duration to multiple periods with unknown duration in a single window.");
                        periodDurationUs = windowInfo.positionInFirstPeriodUs + durationUs;
                    }
                    long placeholderAdjustUs;
                    // The first period of any window except the very first loses its leading
                    // positionInFirstPeriodUs, and that negative amount is the uid's offset. A
                    // 12,000,000 period with position 2,000,000 therefore contributes 10,000,000
                    // and records -2,000,000.
                    if ((periodInWindow == windowInfo.firstPeriodIndex && (holder.index != 0 || windowIndex != 0) ? 1 : 0) != 0
                            && periodDurationUs != -9223372036854775807L)
                    {
                        placeholderAdjustUs = -windowInfo.positionInFirstPeriodUs;
                        periodDurationUs += placeholderAdjustUs;
                    } else
                    {
                        placeholderAdjustUs = 0L;
                    }
                    Object uid = periodInfo.uid;
                    Objects.requireNonNull(uid);
                    boolean offsetValid;
                    // While the holder has active periods, a uid that is already recorded must
                    // keep the same offset, because createPeriod used it; a different value fails
                    // the state check below.
                    if (holder.activePeriodCount != 0 && holder.uidOffsets.containsKey(uid)
                            && !holder.uidOffsets.get(uid).equals(placeholderAdjustUs))
                    {
                        offsetValid = false;
                    } else
                    {
                        offsetValid = true;
                    }
                    StateChecks.checkState(offsetValid, "Can't handle windows with changing offset in first period.");
                    holder.uidOffsets.put(uid, placeholderAdjustUs);
                    offsetUs += periodDurationUs;
                    periodInWindow++;
                    periodStartCount = nextOffsetIndex;
                }
            }
            holderIndex++;
            timelineCount = nextTimelineIndex;
            windowIndexCount = nextWindowIndex;
        }
        ConcatenatedTimeline result;
        result = new ConcatenatedTimeline(getMediaItem(), ResultCollector.fromArray(timelines, timelineCount),
                ResultCollector.fromArray(firstWindowIndices, windowIndexCount),
                ResultCollector.fromArray(periodStartTimesUs, periodStartCount), isDynamic,
                isLive, totalDurationUs, defaultPositionUs, manifestsEqual != 0 ? firstManifest : null);
        return result;
    }

    /**
     * Queues message 0 only when none is pending. It throws a NullPointerException when called
     * before prepareSourceInternal or after releaseInternal, because handler is then null.
     */
    public final void scheduleTimelineUpdate()
    {
        if (!pendingUpdate)
        {
            Handler handler = this.handler;
            Objects.requireNonNull(handler);
            handler.obtainMessage(0).sendToTarget();
            pendingUpdate = true;
        }
    }

    /**
     * Drops the wrapper's mapping, releases the child's own period and decrements the holder's
     * count. Unused children are disabled only while other periods remain, so releasing the last
     * period disables nothing here.
     */
    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod)
    {
        MediaSourceHolder holder = holdersByPeriod.remove(mediaPeriod);
        Objects.requireNonNull(holder);
        holder.mediaSource.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
        holder.activePeriodCount--;
        if (!holdersByPeriod.isEmpty())
        {
            disableUnusedSources();
        }
    }

    /**
     * Adds the uid's recorded offset, passed through usToMs, to a child media time; times equal to
     * that value, null or ad periods, and uids with no recorded offset pass through unchanged.
     */
    @Override
    public final long getMediaTimeForChildMediaTime(Object uid, long mediaTimeUs, EventData.PlayerListener period)
    {
        Integer holderIndex = (Integer) uid;
        if (mediaTimeUs != -9223372036854775807L && period != null && !period.isAd())
        {
            Long offset = mediaSourceHolders.get(holderIndex).uidOffsets.get(period.periodUid);
            if (offset != null)
            {
                mediaTimeUs += TaskUtils.usToMs(offset);
            }
        }
        return mediaTimeUs;
    }

    /**
     * Every child maps to window 0, matching the single window that ConcatenatedTimeline reports.
     */
    @Override
    public final int getFirstWindowIndex(Object uid, int shuffleMode)
    {
        Integer holderIndex = (Integer) uid;
        return 0;
    }

    @Override
    public final synchronized CipherKey getMediaItem()
    {
        return mediaItem;
    }

    /**
     * Removes queued messages and drops the handler, and clears pendingUpdate so that a later
     * prepare can schedule an update again.
     */
    @Override
    public final void releaseInternal()
    {
        super.releaseInternal();
        Handler handler = this.handler;
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        pendingUpdate = false;
    }

    @Override
    public final void onChildrenReleased()
    {
    }

    /**
     * Any change in a child's timeline only schedules a rebuild, so several changes before the
     * message runs lead to one update.
     */
    @Override
    public final void onChildSourceInfoRefreshed(Object id, EventData mediaSource, DeviceInfo timeline)
    {
        Integer holderIndex = (Integer) id;
        scheduleTimelineUpdate();
    }

    /**
     * Built right away from the current children, so it can be null or throw exactly as
     * createTimeline does.
     */
    @Override
    public final DeviceInfo getInitialTimeline()
    {
        return createTimeline();
    }

    /**
     * The handler exists before the children are prepared, and each child is prepared with its
     * list position as id, which later callbacks cast back to Integer.
     */
    @Override
    public final void prepareSourceInternal(TransferListener mediaTransferListener)
    {
        super.prepareSourceInternal(mediaTransferListener);
        handler = new Handler(new HandlerCallback(this));
        for (int holderIndex = 0; holderIndex < mediaSourceHolders.size(); holderIndex++)
        {
            MediaSourceHolder holder = mediaSourceHolders.get(holderIndex);
            prepareChildSource(holderIndex, holder.mediaSource);
        }
        scheduleTimelineUpdate();
    }

    @Override
    public final synchronized void setMediaItem(CipherKey mediaItem)
    {
        this.mediaItem = mediaItem;
    }

    /**
     * Immutable single-window view over the children's timelines. firstWindowIndices holds each
     * child's first composite period index, and periodStartTimesUs holds each period's start
     * within the window.
     */
    public static final class ConcatenatedTimeline extends DeviceInfo
    {
        public final CipherKey mediaItem;
        public final ResultCollector<DeviceInfo> timelines;
        public final ResultCollector<Integer> firstWindowIndices;
        public final ResultCollector<Long> periodStartTimesUs;
        public final boolean isDynamic;
        public final boolean isLive;
        public final long totalDurationUs;
        public final long defaultPositionUs;
        public final Object manifest;

        public ConcatenatedTimeline(CipherKey mediaItem, ResultCollector<DeviceInfo> timelines, ResultCollector<Integer> firstWindowIndices, ResultCollector<Long> periodStartTimesUs, boolean isDynamic, boolean isLive, long totalDurationUs, long defaultPositionUs, Object manifest)
        {
            this.mediaItem = mediaItem;
            this.timelines = timelines;
            this.firstWindowIndices = firstWindowIndices;
            this.periodStartTimesUs = periodStartTimesUs;
            this.isDynamic = isDynamic;
            this.isLive = isLive;
            this.totalDurationUs = totalDurationUs;
            this.defaultPositionUs = defaultPositionUs;
            this.manifest = manifest;
        }

        /**
         * Resolves Pair(childIndex, childUid) by adding the child's first composite period to the
         * index the child reports; child 1 starting at period 2, with the uid at its own index 1,
         * gives 3. Any other uid, or one the child does not know, gives -1.
         */
        @Override
        public final int getIndexOfPeriod(Object uid)
        {
            boolean isPair = uid instanceof Pair;
            int periodIndex = -1;
            if (isPair)
            {
                Pair pair = (Pair) uid;
                Object first = pair.first;
                if (first instanceof Integer)
                {
                    int childIndex = (Integer) first;
                    Object childUid = pair.second;
                    int periodIndexInChild = timelines.get(childIndex).getIndexOfPeriod(childUid);
                    if (periodIndexInChild != -1)
                    {
                        periodIndex = firstWindowIndices.get(childIndex).intValue() + periodIndexInChild;
                    }
                }
            }
            return periodIndex;
        }

        /**
         * Finds the owning child with a floor search over firstWindowIndices for periodIndex + 1,
         * fills the period from that child at its local index, and then overwrites the window
         * index, position and duration with composite values.
         */
        @Override
        public final DeviceInfo.PeriodInfo getPeriod(int periodIndex, DeviceInfo.PeriodInfo period, boolean setIds)
        {
            int windowIndex = TaskUtils.binarySearchFloor(firstWindowIndices, periodIndex + 1, false, false);
            int childFirstPeriod = firstWindowIndices.get(windowIndex).intValue();
            timelines.get(windowIndex).getPeriod(periodIndex - childFirstPeriod, period, setIds);
            // The whole concatenation is one window, so every period belongs to window 0.
            period.windowIndex = 0;
            period.positionInWindowUs = periodStartTimesUs.get(periodIndex).longValue();
            period.durationUs = getPeriodDurationUs(period, periodIndex);
            if (setIds)
            {
                Object uid = period.uid;
                Objects.requireNonNull(uid);
                // The child's uid is wrapped with the child index, the same form that
                // getIndexOfPeriod and getPeriodByUid accept.
                period.uid = Pair.create(windowIndex, uid);
            }
            return period;
        }

        /**
         * Expects a Pair uid in the form that getPeriod produces; the composite uid passed in is
         * kept on the result.
         */
        @Override
        public final DeviceInfo.PeriodInfo getPeriodByUid(Object uid, DeviceInfo.PeriodInfo period)
        {
            Pair pair = (Pair) uid;
            int childIndex = (Integer) pair.first;
            Object childUid = pair.second;
            DeviceInfo child = timelines.get(childIndex);
            int childFirstPeriod = firstWindowIndices.get(childIndex).intValue();
            int periodIndex = child.getIndexOfPeriod(childUid) + childFirstPeriod;
            child.getPeriodByUid(childUid, period);
            period.windowIndex = 0;
            period.positionInWindowUs = periodStartTimesUs.get(periodIndex).longValue();
            period.durationUs = getPeriodDurationUs(period, periodIndex);
            period.uid = uid;
            return period;
        }

        @Override
        public final Object getUidOfPeriod(int periodIndex)
        {
            int windowIndex = TaskUtils.binarySearchFloor(firstWindowIndices, periodIndex + 1, false, false);
            int childFirstPeriod = firstWindowIndices.get(windowIndex).intValue();
            Object uid = timelines.get(windowIndex).getUidOfPeriod(periodIndex - childFirstPeriod);
            return Pair.create(windowIndex, uid);
        }

        @Override
        public final int getPeriodCount()
        {
            return periodStartTimesUs.size();
        }

        /**
         * The window spans periods 0 through the last, and its position in the first period is
         * minus the first start time, so a first start of -2,000,000 gives 2,000,000.
         */
        @Override
        public final DeviceInfo.WindowInfo getWindow(int windowIndex, DeviceInfo.WindowInfo windowInfo, long positionUs)
        {
            windowInfo.set(DeviceInfo.WindowInfo.SINGLE_WINDOW_UID, mediaItem, manifest, -9223372036854775807L,
                    -9223372036854775807L, -9223372036854775807L, isDynamic, isLive, null,
                    defaultPositionUs, totalDurationUs, 0, getPeriodCount() - 1, -periodStartTimesUs.get(0).longValue());
            return windowInfo;
        }

        @Override
        public final int getWindowCount()
        {
            return 1;
        }

        /**
         * A period lasts until the next period's start, or until totalDurationUs for the last one;
         * starts [0, 10,000,000] with a total of 25,000,000 give 10,000,000 and 15,000,000. A
         * child duration equal to the checked value is returned unchanged.
         */
        public final long getPeriodDurationUs(DeviceInfo.PeriodInfo period, int periodIndex)
        {
            if (period.durationUs == -9223372036854775807L)
            {
                return -9223372036854775807L;
            }
            long startUs = periodStartTimesUs.get(periodIndex).longValue();
            return (periodIndex == periodStartTimesUs.size() - 1 ? totalDurationUs
                    : periodStartTimesUs.get(periodIndex + 1).longValue())
                    - startUs;
        }
    }

    /**
     * Per-child state: the wrapped child source, its fixed index, the value that createTimeline
     * uses as a window's duration when the window's own value is unset, the number of periods
     * currently created from it, and offsets keyed by child period uid.
     */
    public static final class MediaSourceHolder
    {
        public int activePeriodCount;
        public final ChildSource mediaSource;
        public final int index;
        public final long timelineOffsetUs;
        public final HashMap<Object, Long> uidOffsets;

        public MediaSourceHolder(EventData mediaSource, int index, long timelineOffsetUs)
        {
            this.mediaSource = new ChildSource(mediaSource, false);
            this.index = index;
            this.timelineOffsetUs = timelineOffsetUs;
            uidOffsets = new HashMap<>();
        }
    }
}
