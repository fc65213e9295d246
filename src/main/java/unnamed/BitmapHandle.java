/*
 * Resource over one bitmap: its size is the bitmap's allocation and recycle gives the bitmap to
 * the pool it was built with; both must be non-null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * A bitmap resource; recycling hands the bitmap back to its pool.
 */
public final class BitmapHandle implements Resource<Bitmap> {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public BitmapHandle(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = Objects.requireNonNull(bitmap, "Bitmap must not be null");
        this.pool = Objects.requireNonNull(pool, "BitmapPool must not be null");
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // Allocated bytes, which can exceed the pixel bytes when a larger bitmap was reused.
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        pool.put(bitmap);
    }
}
