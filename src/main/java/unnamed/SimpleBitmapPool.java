/*
 * BitmapPool that keeps nothing. Both get and getDirty allocate a new bitmap on every call, and
 * put recycles the bitmap immediately. The trim and clear calls therefore have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

public class SimpleBitmapPool implements BitmapPool {

    @SuppressWarnings("unused")
	@Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @SuppressWarnings("unused")
	@Override
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // After put, the caller must not draw or read the bitmap again, because it is already
        // recycled.
        bitmap.recycle();
    }

    @SuppressWarnings("unused")
	@Override
    public final void trimMemory(int level) {

    }

    @SuppressWarnings("unused")
	@Override
    public final void clearMemory() {

    }

}
