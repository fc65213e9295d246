/*
 * Scales the shorter side of the bounds by a stored fraction. Equality and hash code use only that
 * fraction, so two instances with the same fraction measure the same for any bounds.
 */
package unnamed;

import android.graphics.RectF;

/** A corner size that is a fraction of the shorter side of the bounds. */
public final class FractionCornerSize implements BoundsMeasurer {
    public final float fraction;

    public FractionCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public final float measure(RectF rect) {
        // For a 200 by 100 rect and a fraction of 0.5, this gives 0.5 * min(200, 100) = 50.
        return fraction * Math.min(rect.width(), rect.height());
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj
                || (obj instanceof FractionCornerSize && fraction == ((FractionCornerSize) obj).fraction);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(fraction);
    }
}
