/*
 * Glide bitmap transformation that clips images to rounded corners of a fixed pixel radius.
 * equals, hashCode and updateDiskCacheKey all depend only on the radius plus a fixed id string, so
 * instances with the same radius share cache entries. transform draws the alpha-safe source
 * through a clamped BitmapShader into a pooled bitmap of the source's size, under a shared canvas
 * lock, and returns any separate source copy to the pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
   /**
    * These id bytes begin the disk cache key, so changing the string stops earlier cached results
    * from matching.
    */
   public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(MapperSpec.UTF8);
   public final int radius;

   public RoundedCornersTransformation(int radius) {
      FileUtils.check(radius > 0, "roundingRadius must be greater than 0.");
      this.radius = radius;
   }

   @Override
   public final boolean equals(Object o) {
      boolean ret;
      if (o instanceof RoundedCornersTransformation) {
         RoundedCornersTransformation other = (RoundedCornersTransformation)o;
         if (this.radius == other.radius) {
            ret = true;
            return ret;
         }
      }

      ret = false;
      return ret;
   }

   /**
    * For radius 8 the value is (8 + 527) * 31 - 569625254 = 16585 - 569625254 = -569608669.
    */
   @Override
   public final int hashCode() {
      // combines the radius with the fixed hash of the id
      return (this.radius + 527) * 31 - 569625254;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      messageDigest.update(ID_BYTES);
      // The radius follows the id as four big-endian bytes, so radius 8 adds 00 00 00 08.
      messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
   }

   @Override
   public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      int radius = this.radius;
      FileUtils.check(radius > 0, "roundingRadius must be greater than 0.");
      Bitmap.Config config = BitmapUtil.getConfig(toTransform);
      Bitmap source = BitmapUtil.toAlphaSafe(pool, toTransform);
      // The output takes the source's size; outWidth and outHeight play no part here.
      Bitmap result = pool.get(source.getWidth(), source.getHeight(), config);
      result.setHasAlpha(true);
      BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(shader);
      RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
      Lock lock = BitmapUtil.CANVAS_LOCK;
      lock.lock();
      try {
         Canvas canvas = new Canvas(result);
         // A pooled bitmap can hold old pixels, so it is cleared first, leaving the area outside
         // the rounded rectangle transparent.
         canvas.drawColor(0, PorterDuff.Mode.CLEAR);
         float cornerRadius = radius;
         canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
         // The canvas is detached from the result before the lock is released.
         canvas.setBitmap(null);
      } finally {
         lock.unlock();
      }
      // Only a separate alpha-safe copy goes back to the pool, never the caller's own bitmap.
      if (!source.equals(toTransform)) {
         pool.put(source);
      }
      return result;
   }
}
