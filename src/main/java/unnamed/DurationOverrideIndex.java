/*
 * Wraps another seek map through ForwardingSeekMap, so seek points and seekability come from it
 * while the duration is taken from the period instead.
 */
package unnamed;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;

/**
 * A seek map that keeps the duration the period already knows, for a map that cannot tell one
 * (RegionTask kind 8).
 */
public final class DurationOverrideIndex extends ForwardingSeekMap {
    public final ProgressivePeriod period;

    public DurationOverrideIndex(ProgressivePeriod period, SeekMap seekMap) {
        super(seekMap);
        this.period = period;
    }

    @Override
    public long getDurationUs() {
        // Read from the period on every call, so a later change to its durationUs shows up here.
        return period.durationUs;
    }
}
