/*
 * Fits a bitmap inside the requested width and height through BitmapUtil.centerFit; equality, hash
 * and disk cache key are fixed for the class, so all instances count as one transform.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransform extends BitmapTransformation {
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(MapperSpec.UTF8);

  @Override
  public boolean equals(Object o) {
    return o instanceof FitCenterTransform;
  }

  @Override
  public int hashCode() {
    return 1572326941;
  }

  @Override
  public Bitmap transform(BitmapPool p, Bitmap b, int w, int h) {
    return BitmapUtil.centerFit(p, b, w, h);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Only the constant ID bytes go into the digest, because this transform takes no parameters
    // that could change its output.
    messageDigest.update(ID_BYTES);
  }
}
