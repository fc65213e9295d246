package unnamed;

import android.graphics.RectF;

/**
 * Computes a value from a {@link RectF rectangle's} bounds.
 */
public interface BoundsMeasurer {

    /**
     * Returns the value computed from {@code rect}.
     *
     * @param rect The bounds to compute the value from.
     * @return The computed value.
     */
    float measure(RectF rect);

}
