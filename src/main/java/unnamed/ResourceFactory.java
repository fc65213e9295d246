/*
 * Static helper that cannot be instantiated; it ties each bitmap to its pool through a
 * BitmapHandle.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Wraps decoded bitmaps in resources.
 */
public final class ResourceFactory {
    private ResourceFactory() {
    }

    /** A resource for the bitmap that hands it back to the pool when recycled, or null for null. */
    public static Resource<Bitmap> create(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new BitmapHandle(bitmap, pool);
    }
}
