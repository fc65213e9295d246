/*
 * Mutable state for hit tests. bounds is one reused RectF, so its value holds only until the next
 * item is written into it; the half-sizes can be changed between tests.
 */
package unnamed;

import android.graphics.RectF;

/**
 * The touch area of a hit test: a box of halfWidth by halfHeight either side of the touch, and the
 * rectangle that each tested item is written into.
 */
public final class HitShape {
    public final RectF bounds = new RectF();
    public float halfWidth;
    public float halfHeight;

    public HitShape(float halfWidth, float halfHeight) {
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }
}
