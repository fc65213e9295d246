/*
 * Equality and hashCode depend only on size, so two instances with the same pixel value can stand
 * in for each other as map keys.
 */
package unnamed;

import android.graphics.RectF;

/** A corner size of a fixed number of pixels, whatever the bounds. */
public final class CornerSize implements BoundsMeasurer {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float measure(RectF rect) {
        // The rect is not read; for example, a size of 8f returns 8f for a 10-pixel rect and a
        // 1000-pixel rect alike.
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CornerSize && size == ((CornerSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(size);
    }
}
