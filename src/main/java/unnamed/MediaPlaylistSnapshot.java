/*
 * Holds an immutable snapshot of a segmented media playlist: its header values, the segments, the
 * parts, rendition reports keyed by URI, and server-control settings. Segments and parts share the
 * timing, byte-range, encryption and DRM fields of TimedItem, and a part can point to its parent
 * segment. The constructor stores the lists and the map through copyOf calls. It then derives the
 * total duration from the last timed entry and resolves the requested start offset against that
 * duration.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class MediaPlaylistSnapshot extends TagGroup {
    public final boolean hasEndTag;
    public final boolean hasProgramDateTime;
    public final boolean hasPreloadHints;
    public final boolean startOffsetFromStart;
    public final boolean isIndependent;
    public final long mediaSequence;
    public final long targetDurationUs;
    public final long startTimeUs;
    public final long playlistDurationUs;
    public final long holdBackUs;
    public final long partTargetDurationUs;
    public final ResultCollector segments;
    public final ResultCollector parts;
    /**
     * ImmutableMap.copyOf makes an unmodifiable copy and throws NullPointerException on a null key
     * or value in the given map.
     */
    public final com.google.common.collect.ImmutableMap renditionReports;
    public final androidx.media3.common.DrmInitData drmInitData;
    public final ServerControl serverControl;
    public final int partCount;
    public final int version;
    public final int discontinuitySequence;

    public static final class PartInfo extends TimedItem {
        public final boolean isIndependent;
        public final boolean isGap;

        /**
         * The parent is the segment this part belongs to. isGap is stored separately from the
         * inherited hasGapTag, and both keep the values given.
         */
        public PartInfo(String uri, SegmentInfo parent, long durationUs, int discontinuitySequence, long startTimeUs, androidx.media3.common.DrmInitData drmInitData, String encryptionKey, String encryptionIv, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, boolean isIndependent, boolean isGap) {
            super(uri, parent, durationUs, discontinuitySequence, startTimeUs, drmInitData, encryptionKey, encryptionIv, byteRangeOffset, byteRangeLength, hasGapTag);
            this.isIndependent = isIndependent;
            this.isGap = isGap;
        }
    }

    public static final class SegmentInfo extends TimedItem {
        public final String key;
        public final ResultCollector parts;

        /**
         * Builds a bare segment from only a URI, a byte range and encryption values. It has no
         * parent or DRM data, zero duration, discontinuity sequence -1, no gap tag and the EMPTY
         * part list, and its start time is the same unset value the outer constructor checks for.
         */
        public SegmentInfo(String uri, long byteRangeOffset, long byteRangeLength, String encryptionKey, String encryptionIv) {
            this(uri, null, "", 0, -1, -9223372036854775807L, null, encryptionKey, encryptionIv, byteRangeOffset, byteRangeLength, false, EmptyData.EMPTY);
        }

        public SegmentInfo(String uri, SegmentInfo parent, String key, long durationUs, int discontinuitySequence, long startTimeUs, androidx.media3.common.DrmInitData drmInitData, String encryptionKey, String encryptionIv, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, List<PartInfo> parts) {
            super(uri, parent, durationUs, discontinuitySequence, startTimeUs, drmInitData, encryptionKey, encryptionIv, byteRangeOffset, byteRangeLength, hasGapTag);
            this.key = key;
            this.parts = ResultCollector.copyOf(parts);
        }
    }

    /**
     * Records, for one rendition URI, the last media sequence number and the last part index.
     */
    public static final class RenditionReport {
        public final Uri uri;
        public final long lastMediaSequence;
        public final int lastPartIndex;

        public RenditionReport(Uri uri, long lastMediaSequence, int lastPartIndex) {
            this.uri = uri;
            this.lastMediaSequence = lastMediaSequence;
            this.lastPartIndex = lastPartIndex;
        }
    }

    public static final class ServerControl {
        public final boolean canSkipDateRanges;
        public final boolean canBlockReload;
        public final long skipUntilUs;
        public final long holdBackUs;
        public final long partHoldBackUs;

        public ServerControl(long skipUntilUs, boolean canSkipDateRanges, long holdBackUs, long partHoldBackUs, boolean canBlockReload) {
            this.skipUntilUs = skipUntilUs;
            this.canSkipDateRanges = canSkipDateRanges;
            this.holdBackUs = holdBackUs;
            this.partHoldBackUs = partHoldBackUs;
            this.canBlockReload = canBlockReload;
        }
    }

    /**
     * Base type for segments and parts; its ordering compares an item's start time with a bare
     * time value, not with another item.
     */
    public static class TimedItem implements Comparable {
        public final long byteRangeOffset;
        public final long byteRangeLength;
        public final long startTimeUs;
        public final long durationUs;
        public final String uri;
        public final String encryptionKey;
        public final String encryptionIv;
        public final SegmentInfo parent;
        public final androidx.media3.common.DrmInitData drmInitData;
        public final int discontinuitySequence;
        public final boolean hasGapTag;

        public TimedItem(String uri, SegmentInfo parent, long durationUs, int discontinuitySequence, long startTimeUs, androidx.media3.common.DrmInitData drmInitData, String encryptionKey, String encryptionIv, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
            this.uri = uri;
            this.parent = parent;
            this.durationUs = durationUs;
            this.discontinuitySequence = discontinuitySequence;
            this.startTimeUs = startTimeUs;
            this.drmInitData = drmInitData;
            this.encryptionKey = encryptionKey;
            this.encryptionIv = encryptionIv;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasGapTag = hasGapTag;
        }

        @Override
        public final int compareTo(Object other) {
            long startTimeUs = ((Long) other).longValue();
            return this.startTimeUs > startTimeUs ? 1 : (this.startTimeUs < startTimeUs ? -1 : 0);
        }
    }

    @Override
    public final Object withFilter(List newSegments) {
        return this;
    }

    public MediaPlaylistSnapshot(int version, String baseUri, List<String> tags, long startOffsetUs, boolean hasEndTag, long mediaSequence, boolean isIndependent, int discontinuitySequence, long targetDurationUs, int partCount, long partTargetDurationUs, long holdBackUs, boolean hasPartialSegment, boolean hasProgramDateTime, boolean hasPreloadHints, androidx.media3.common.DrmInitData drmInitData, List<SegmentInfo> segments, List<PartInfo> parts, ServerControl serverControl, Map<Uri, RenditionReport> renditionReports) {
        // hasPartialSegment goes to the superclass together with the base URI and the tags.
        super(baseUri, tags, hasPartialSegment);
        this.version = version;
        this.mediaSequence = mediaSequence;
        this.hasEndTag = hasEndTag;
        this.isIndependent = isIndependent;
        this.discontinuitySequence = discontinuitySequence;
        this.targetDurationUs = targetDurationUs;
        this.partCount = partCount;
        this.partTargetDurationUs = partTargetDurationUs;
        this.holdBackUs = holdBackUs;
        this.hasProgramDateTime = hasProgramDateTime;
        this.hasPreloadHints = hasPreloadHints;
        this.drmInitData = drmInitData;
        this.segments = ResultCollector.copyOf(segments);
        this.parts = ResultCollector.copyOf(parts);
        this.renditionReports = com.google.common.collect.ImmutableMap.copyOf(renditionReports);
        // Duration ends where the last part (or else the last segment) ends
        if (!parts.isEmpty()) {
            PartInfo part = (PartInfo) NullChecks.getLast(parts);
            this.playlistDurationUs = part.startTimeUs + part.durationUs;
        } else if (segments.isEmpty()) {
            this.playlistDurationUs = 0;
        } else {
            SegmentInfo segment = (SegmentInfo) NullChecks.getLast(segments);
            this.playlistDurationUs = segment.startTimeUs + segment.durationUs;
        }
        // A negative offset counts back from the end of the playlist
        this.startTimeUs = startOffsetUs != -9223372036854775807L ? (startOffsetUs >= 0 ? Math.min(this.playlistDurationUs, startOffsetUs) : Math.max(0L, this.playlistDurationUs + startOffsetUs)) : -9223372036854775807L;
        // This is also false for the unset value, because that value is negative.
        this.startOffsetFromStart = startOffsetUs >= 0;
        this.serverControl = serverControl;
    }
}
