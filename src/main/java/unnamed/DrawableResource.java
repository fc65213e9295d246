/*
 * Lets a drawable pass where a Resource is expected, giving its own class and an estimated size.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Wraps a drawable that the caller owns; recycling leaves it alone.
 */
public final class DrawableResource implements Resource<Drawable> {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        // The drawable's runtime class, which may be a subclass, not Drawable itself.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        // Estimated as ARGB_8888 at intrinsic size, at least 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
