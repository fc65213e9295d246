/*
 * Models DASH segment indexing: a base that holds an initialization URI, a timescale and a
 * presentation offset; a single-segment variant; and SegmentBase, which maps segment numbers to
 * times, durations and URLs from either an explicit timeline or a fixed segment duration.
 * SegmentTemplate builds URLs from templates, and SegmentList reads them from a list. The segment
 * count drives everything else: -1 means the count is unbounded, so the first and next available
 * numbers are then worked out from the current time and the time-shift buffer depth. Times are
 * kept in timescale units until they are converted to microseconds.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public abstract class Representation {
    public final androidx.media3.exoplayer.dash.manifest.RangedUri format;
    /**
     * Units per second for every segment time and duration held here and in TimelineSegment.
     */
    public final long timescale;
    /**
     * Subtracted from timeline start times in getSegmentTimeUs, but not from fixed-duration times.
     */
    public final long presentationTimeOffset;

    public Representation(androidx.media3.exoplayer.dash.manifest.RangedUri format, long timescale, long presentationTimeOffset) {
        this.format = format;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    /**
     * Ignores the request and returns the stored URI; SegmentTemplate overrides this to build the
     * URI from a template when it has one.
     */
    public androidx.media3.exoplayer.dash.manifest.RangedUri getFormat(androidx.media3.exoplayer.dash.manifest.Representation request) {
        return format;
    }

    public static final class SingleSegment extends Representation {
        public final long segmentDuration;
        public final long startNumber;

        /**
         * Timescale 1 with zero offsets, start number and duration gives an empty placeholder.
         */
        public SingleSegment() {
            super(null, 1L, 0L);
            startNumber = 0L;
            segmentDuration = 0L;
        }

        public SingleSegment(androidx.media3.exoplayer.dash.manifest.RangedUri format, long timescale, long presentationTimeOffset,
                      long startNumber, long segmentDuration) {
            super(format, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
        }
    }

    /**
     * Builds segment URLs from FragmentStore templates; endNumber -1 means no last segment number
     * was given.
     */
    public static final class SegmentTemplate extends SegmentBase {
        public final FragmentStore initUrlTemplate;
        public final FragmentStore mediaUrlTemplate;
        public final long endNumber;

        public SegmentTemplate(
                androidx.media3.exoplayer.dash.manifest.RangedUri format, long timescale, long presentationTimeOffset,
                long startNumber, long endNumber, long segmentDuration,
                List<TimelineSegment> timeline, long timeShiftOffset,
                FragmentStore initUrlTemplate, FragmentStore mediaUrlTemplate,
                long durationMs, long startOffset) {
            super(format, timescale, presentationTimeOffset, startNumber, segmentDuration, timeline,
                    timeShiftOffset, durationMs, startOffset);
            this.initUrlTemplate = initUrlTemplate;
            this.mediaUrlTemplate = mediaUrlTemplate;
            this.endNumber = endNumber;
        }

        @Override
        public final androidx.media3.exoplayer.dash.manifest.RangedUri getFormat(androidx.media3.exoplayer.dash.manifest.Representation request) {
            var template = initUrlTemplate;
            // With no init template the stored URI is used. Otherwise the request format's id and
            // bitrate are filled in with number and time 0, and the range starts at 0 with length
            // -1, which means to the end of the resource.
            if (template != null) {
                var program = request.format;
                var url = template.formatTemplate(program.id, 0L, program.bitrate, 0L);
                return new androidx.media3.exoplayer.dash.manifest.RangedUri(url, 0L, -1L);
            } else {
                return format;
            }
        }

        @Override
        public final androidx.media3.exoplayer.dash.manifest.RangedUri getSegmentUrl(androidx.media3.exoplayer.dash.manifest.Representation request, long segmentNum) {
            var timeline = this.timeline;
            // Time is in timescale units: the timeline entry at offset segmentNum - startNumber,
            // or the offset times segmentDuration. Example: start 1, segment 4 and duration 90000
            // give 270000. Unlike getSegmentTimeUs, presentationTimeOffset is not subtracted here.
            long time = timeline != null ? timeline.get((int) (segmentNum - startNumber)).startTime
                    : ((segmentNum - startNumber) * segmentDuration);

            // mediaUrlTemplate must be non-null whenever segment URLs are requested.
            var template = mediaUrlTemplate;
            var program = request.format;
            var url = template.formatTemplate(program.id, segmentNum, program.bitrate, time);
            return new androidx.media3.exoplayer.dash.manifest.RangedUri(url, 0L, -1L);
        }

        @Override
        public final long getSegmentCount(long durationUs) {
            // Precedence is timeline size, then the inclusive range up to endNumber, then a count
            // derived from the duration, and otherwise -1.
            var timeline = this.timeline;
            if (timeline != null) {
                return timeline.size();
            }

            var endNumber = this.endNumber;
            if (endNumber != -1L) {
                // Both ends are inclusive: start 1 and end 10 give 10 segments.
                return endNumber - startNumber + 1;
            }

            // -9223372036854775807L marks an unknown duration
            if (durationUs != -9223372036854775807L) {
                // Computes ceil(durationUs * timescale / (segmentDuration * 1000000)), using
                // BigInteger so the products cannot overflow. Example: 11,000,000 us at timescale
                // 90000 with duration 180000 gives 9.9e11 / 1.8e11 = 5.5, rounded up to 6, so a
                // partial last segment still counts. A zero segmentDuration makes the division
                // throw ArithmeticException.
                var divident = BigInteger.valueOf(durationUs).multiply(BigInteger.valueOf(timescale));
                var divisor = BigInteger.valueOf(segmentDuration).multiply(BigInteger.valueOf(1000000L));
                int unused = TaskUtils.VERSION;
                return new BigDecimal(divident).divide(new BigDecimal(divisor), 0, RoundingMode.CEILING).toBigIntegerExact().longValue();
            }
            // -1 tells callers the count is unbounded, which switches them to time-based
            // arithmetic.
            return -1L;
        }
    }

    /**
     * Holds one explicit URL per segment, so the count is the list size whatever the duration, and
     * hasSegmentList is always true.
     */
    public static final class SegmentList extends SegmentBase {
        public final List<androidx.media3.exoplayer.dash.manifest.RangedUri> segmentUrls;

        public SegmentList(
                androidx.media3.exoplayer.dash.manifest.RangedUri initialization, long timescale, long presentationTimeOffset,
                long startNumber, long segmentDuration, List<TimelineSegment> timeline,
                long timeShiftOffset, List<androidx.media3.exoplayer.dash.manifest.RangedUri> segmentUrls,
                long timeShiftOffset2, long startOffset) {
            // timeShiftOffset2 goes into SegmentBase's durationMs slot and so becomes
            // timeShiftBufferDepth; startOffset becomes presentationOffset.
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, timeline, timeShiftOffset,
                    timeShiftOffset2, startOffset);
            this.segmentUrls = segmentUrls;
        }

        @Override
        public final androidx.media3.exoplayer.dash.manifest.RangedUri getSegmentUrl(androidx.media3.exoplayer.dash.manifest.Representation request, long segmentNum) {
            // The list is indexed relative to startNumber, so a number outside startNumber up to
            // startNumber + size - 1 throws IndexOutOfBoundsException.
            return segmentUrls.get((int) (segmentNum - startNumber));
        }


        @Override
        public final long getSegmentCount(long durationUs) {
            return segmentUrls.size();
        }

        @Override
        public final boolean hasSegmentList() {
            return true;
        }
    }

    public abstract static class SegmentBase extends Representation {
        /**
         * When non-null, this timeline replaces the fixed-duration arithmetic in every method
         * below.
         */
        public final List<TimelineSegment> timeline;
        public final long startNumber;
        public final long segmentDuration;
        /**
         * Added to the current time when finding the live-edge segment in getNextSegmentNum.
         */
        public final long timeShiftOffset;
        /**
         * Subtracted from the current time before it is mapped to a segment number.
         */
        public final long presentationOffset;
        /**
         * Filled from the constructor's durationMs argument; -9223372036854775807 means no buffer
         * depth is set.
         */
        public final long timeShiftBufferDepth;

        public SegmentBase(androidx.media3.exoplayer.dash.manifest.RangedUri format, long timescale, long presentationTimeOffset, long startNumber,
                           long segmentDuration, List<TimelineSegment> timeline,
                           long timeShiftOffset, long durationMs, long startOffset) {
            super(format, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
            this.timeline = timeline;
            this.timeShiftOffset = timeShiftOffset;
            this.timeShiftBufferDepth = durationMs;
            this.presentationOffset = startOffset;
        }

        /**
         * Returns the first available segment number.
         *
         * @param durationUs           Period duration.
         * @param nowUnixTimeUs Now in microseconds since the epoch.
         * @return The first available segment number.
         */
        public final long getFirstAvailableSegmentNum(long durationUs, long nowUnixTimeUs) {
            var segmentCount = getSegmentCount(durationUs);
            // A bounded count, or no buffer depth, means every segment from startNumber is
            // available. Otherwise segments that began before now - presentationOffset - depth
            // have left the window. Example: start 1, 2-second segments, 100 s elapsed and a depth
            // of 30 s give time 70,000,000 us, which is segment 1 + 35 = 36.
            if (segmentCount != -1L || timeShiftBufferDepth == -9223372036854775807L) {
                return startNumber;
            } else {
                var endNumber = getSegmentNum(nowUnixTimeUs - presentationOffset - timeShiftBufferDepth, durationUs);
                return Math.max(startNumber, endNumber);
            }
        }

        /**
         * Returns the number of available segments.
         *
         * @param durationUs           Period duration.
         * @param nowUnixTimeUs Now in microseconds since the epoch.
         * @return The segment count, or the number of segments available at the given time if the
         * count is not bounded.
         */
        public final long getNextSegmentNum(long durationUs, long nowUnixTimeUs) {
            var segmentCount = getSegmentCount(durationUs);
            // A bounded count is returned as is, not as a segment number. When unbounded, the
            // result is the live-edge number minus the first available number, cast to int.
            // Continuing the example with timeShiftOffset 0: 1 + 50 = 51, and 51 - 36 = 15.
            if (segmentCount != -1L) {
                return segmentCount;
            } else {
                var segmentNum = getSegmentNum(nowUnixTimeUs - presentationOffset + timeShiftOffset, durationUs);
                return (int) (segmentNum - getFirstAvailableSegmentNum(durationUs, nowUnixTimeUs));
            }
        }

        /**
         * Returns the segment number of the segment containing a given timestamp.
         *
         * @param presentationTimeUs The timestamp in microseconds since the epoch.
         * @param durationUs         Period duration.
         */
        public final long getSegmentNum(long presentationTimeUs, long durationUs) {
            var firstSegmentNum = startNumber;
            var segmentCount = getSegmentCount(durationUs);
            // With no segments there is nothing to search, so the first number is returned.
            if (segmentCount == 0L) return firstSegmentNum;
            var timeline = this.timeline;
            if (timeline != null) {
                // Binary search on segment start times. An exact match returns that segment;
                // otherwise it returns the last segment starting before the time, or startNumber
                // if the time comes before them all. Example: starts 0, 2e6 and 4e6 from number 1,
                // time 3e6: mid 2 moves low to 3, mid 3 moves the upper bound to 2, and 2 is
                // returned.
                var segmentNum = firstSegmentNum + segmentCount - 1L;
                var low = firstSegmentNum;
                while (low <= segmentNum) {
                    var mid = low + (segmentNum - low) / 2L;
                    var midTime = getSegmentTimeUs(mid);
                    if (midTime < presentationTimeUs) {
                        low = mid + 1;
                    } else if (midTime > presentationTimeUs) {
                        segmentNum = mid - 1;
                    } else {
                        return mid;
                    }
                }
                return low == firstSegmentNum ? low : segmentNum;
            } else {
                // The fixed segment duration in microseconds is truncated. Example: timescale
                // 90000 and duration 180000 give 2,000,000, so time 5,000,000 maps to start + 2.
                // If segmentDuration * 1000000 is below timescale, this becomes 0 and the next
                // division throws.
                var durationUs2 = segmentDuration * 1000000L / timescale;
                var segmentNum = firstSegmentNum + presentationTimeUs / durationUs2;
                // Negative times can land below the first number, so they are clamped to it.
                if (segmentNum < firstSegmentNum) {
                    return firstSegmentNum;
                }
                // A known count caps the result at the last segment; an unbounded count leaves it
                // uncapped.
                return segmentCount == -1L ? segmentNum : Math.min(segmentNum, firstSegmentNum + segmentCount - 1);
            }
        }

        public abstract androidx.media3.exoplayer.dash.manifest.RangedUri getSegmentUrl(androidx.media3.exoplayer.dash.manifest.Representation request, long segmentNum);

        public abstract long getSegmentCount(long durationUs);

        /**
         * True only when a timeline exists; SegmentList overrides this to return true always.
         */
        public boolean hasSegmentList() {
            return timeline != null;
        }

        /**
         * Returns the duration of the given segment in microseconds.
         *
         * @param segmentNum   The segment number.
         * @param periodDurationUs The period duration in microseconds.
         * @return The duration of the segment in microseconds.
         */
        public final long getSegmentDurationUs(long segmentNum, long periodDurationUs) {
            var timeline = this.timeline;
            // A timeline entry's duration is converted from timescale units to microseconds by
            // multiplying by 1000000 and dividing by timescale.
            if (timeline != null) {
                return timeline.get((int) (segmentNum - startNumber)).duration * 1000000L
                        / timescale;
            }

            var segmentCount = getSegmentCount(periodDurationUs);
            // When the count is bounded, the last segment gets the rest of the period rather than
            // the full fixed duration. Example: an 11 s period with six 2 s segments from number
            // 1: segment 6 starts at 10 s, so it lasts 1 s.
            return (segmentCount != -1L && segmentNum == startNumber + segmentCount - 1)
                    ? (periodDurationUs - getSegmentTimeUs(segmentNum))
                    : ((segmentDuration * 1000000L) / timescale);
        }

        /**
         * Returns the start time of the given segment in microseconds.
         *
         * @param segmentNum The segment number.
         * @return The start time of the segment in microseconds.
         */
        public final long getSegmentTimeUs(long segmentNum) {
            long unscaledSegmentTime;
            var timeline = this.timeline;
            // Only the timeline path subtracts presentationTimeOffset; the fixed path starts
            // segment startNumber at zero.
            if (timeline != null) {
                unscaledSegmentTime = timeline.get((int) (segmentNum - startNumber)).startTime
                        - this.presentationTimeOffset;
            } else {
                unscaledSegmentTime = (segmentNum - startNumber) * segmentDuration;
            }
            return TaskUtils.scaleValue(
                    unscaledSegmentTime, 1000000L, timescale);
        }
    }

    /**
     * One timeline entry, with start and duration in timescale units; two entries are equal when
     * both fields match.
     */
    public static final class TimelineSegment {
        public final long startTime;
        public final long duration;

        public TimelineSegment(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || TimelineSegment.class != other.getClass()) {
                return false;
            }
            var that = (TimelineSegment) other;
            return this.startTime == that.startTime && this.duration == that.duration;
        }

        @Override
        public final int hashCode() {
            // The casts keep only the low 32 bits of each long; equal entries still hash equally.
            return 31 * (int) startTime + (int) duration;
        }
    }
}
