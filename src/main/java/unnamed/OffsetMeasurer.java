package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * An {@link BoundsMeasurer} decorator that adds a delta to the value returned by the
 * decorated {@link BoundsMeasurer}, returning zero if the result would be negative.
 */
public final class OffsetMeasurer implements BoundsMeasurer {
    public final BoundsMeasurer inner;
    public final float offset;

    /**
     * Creates a new instance.
     *
     * @param delta          the size change to apply
     * @param boundsMeasurer the measurer to apply the delta onto
     */
    public OffsetMeasurer(float delta, BoundsMeasurer boundsMeasurer) {
        BoundsMeasurer innerMeasurer = boundsMeasurer;
        float innerDelta = delta;
        // Collapses nested offset measurers into one and sums their deltas. Offset 2 over offset 3
        // over M becomes offset 5 over M.
        while (innerMeasurer instanceof OffsetMeasurer) {
            innerDelta += ((OffsetMeasurer) innerMeasurer).offset;
            innerMeasurer = ((OffsetMeasurer) innerMeasurer).inner;
        }
        inner = innerMeasurer;
        offset = innerDelta;
    }

    @Override
    public final float measure(RectF entry) {
        // Clamped at zero: an inner value of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, inner.measure(entry) + offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetMeasurer)) {
            return false;
        }
        OffsetMeasurer other = (OffsetMeasurer) obj;
        // Both sides are already flattened, so this compares the innermost measurer and the summed
        // offset.
        return inner.equals(other.inner)
                && offset == other.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{inner, offset});
    }
}
