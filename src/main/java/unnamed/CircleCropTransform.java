/*
 * Crops a bitmap to a circle inside a square whose side is the smaller of the requested width and
 * height. The source is scaled to cover that square and centered on it. A circle is drawn with one
 * paint, then the scaled source is drawn over it with another, while a shared lock is held.
 * Instances hold no state, so they all compare equal and add the same bytes to the disk-cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(MapperSpec.UTF8);

    @Override
    public final boolean equals(Object obj) {
        // Any instance equals any other, which matches the constant hashCode, so caches treat
        // every circle crop as one transformation.
        return obj instanceof CircleCropTransform;
    }

    @Override
    public final int hashCode() {
        return 1101716364;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only these fixed bytes go into the digest, so the cache key never depends on the
        // requested size.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        Paint defaultPaint = BitmapUtil.DEFAULT_PAINT;
        int minEdge = Math.min(i, i2);
        float size = minEdge;
        float radius = size / 2.0F;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float srcWidth = width;
        float srcHeight = height;
        // Scale so the source covers the whole square, then center it
        float scale = Math.max(size / srcWidth, size / srcHeight);
        float scaledWidth = srcWidth * scale;
        float scaledHeight = scale * srcHeight;
        // With a request of 100x200 and a 400x200 source, minEdge is 100 and scale is max(0.25,
        // 0.5) = 0.5. The scaled size is 200x100, so left is -50 and top is 0, and 50 pixels are
        // cut from each side.
        float left = (size - scaledWidth) / 2.0F;
        float top = (size - scaledHeight) / 2.0F;
        RectF destRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        // This may be a pooled copy rather than the caller's bitmap, which is why it is compared
        // and released at the end.
        Bitmap source = BitmapUtil.getAlphaSafeBitmap(bitmapPool, bitmap);
        Bitmap result = bitmapPool.get(minEdge, minEdge, BitmapUtil.getAlphaSafeConfig(bitmap));
        // The pooled result is marked as able to hold transparent pixels, which the corners
        // outside the circle need.
        result.setHasAlpha(true);
        // The shared lock is released in finally, so a failed draw cannot leave it held.
        Lock lock = BitmapUtil.DRAW_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(radius, radius, radius, BitmapUtil.CIRCLE_PAINT);
            canvas.drawBitmap(source, null, destRect, BitmapUtil.BITMAP_PAINT);
            // Detaches the canvas so the returned bitmap is no longer its target.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only the intermediate copy goes back to the pool, never the bitmap the caller passed in.
        if (!source.equals(bitmap)) {
            bitmapPool.put(source);
        }
        return result;
    }
}
