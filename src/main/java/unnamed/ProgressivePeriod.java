/*
 * Collects what the extractor learns about a progressive stream and marks the period prepared once
 * a seek map exists. The source listener is fixed at construction.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

/**
 * The state of a progressive media period (media3's ProgressiveMediaPeriod, package-private
 * there) that RegionTask kind 8 updates when the extractor hands in its seek map.
 */
public final class ProgressivePeriod {
    /** The source told of the period's duration, seekability and liveness. */
    public final ProgressiveMediaSource listener;
    public SeekMap seekIndex;
    /** The ICY headers of the stream, null when it sent none. */
    public IcyHeaders streamMetadata;
    public long durationUs = C.TIME_UNSET;
    public boolean lengthKnown;
    public boolean live;
    public int dataType = C.DATA_TYPE_MEDIA;
    public boolean prepared;

    public ProgressivePeriod(ProgressiveMediaSource listener) {
        this.listener = listener;
    }

    /** Marks the period prepared once its seek map is known. */
    public void maybeFinishPrepare() {
        // Calls made before the seek map arrives change nothing, and calls after preparing are
        // no-ops, so this can run on every update.
        if (prepared || seekIndex == null) {
            return;
        }
        prepared = true;
    }
}
