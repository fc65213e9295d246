/*
 * Scales a bitmap uniformly so that it covers the requested output size, crops the overflow evenly
 * from both sides, and draws the result into a bitmap taken from the pool. Equality, the hash code
 * and the disk-cache key are the same for every instance, so any two instances share cached
 * results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(MapperSpec.UTF8);

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapUtil.paint;
        if (bitmap.getWidth() != outWidth || bitmap.getHeight() != outHeight) {
            Matrix matrix = new Matrix();
            float promotedOffsetY = 0.0f;
            float promotedOffsetX = 0.0f;
            float scale;
            // Cross-multiplying compares the aspect ratios without dividing. A source that is
            // relatively wider is fitted by height and cropped left and right; any other source is
            // fitted by width and cropped top and bottom.
            if (bitmap.getWidth() * outHeight > bitmap.getHeight() * outWidth) {
                scale = outHeight / (float) bitmap.getHeight();
                // Example: a 300x200 source into 100x100 gives scale 0.5 and a scaled width of
                // 150, so the offset is -25. The cast in the translate step then truncates -24.5
                // to -24.
                promotedOffsetX = (outWidth - (bitmap.getWidth() * scale)) * 0.5f;
            } else {
                scale = outWidth / (float) bitmap.getWidth();
                promotedOffsetY = (outHeight - (bitmap.getHeight() * scale)) * 0.5f;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate((int) (promotedOffsetX + 0.5f), (int) (promotedOffsetY + 0.5f));
            Bitmap result = pool.getDirty(outWidth, outHeight, BitmapUtil.getSafeConfig(bitmap));
            result.setHasAlpha(bitmap.hasAlpha());
            BitmapUtil.drawWithMatrix(bitmap, result, matrix);
            return result;
        }
        return bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterCropTransform;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
