package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Applies a bitmap transformation to the first frame of a FrameDrawable and hands the result to
 * its frame loader.
 */
public final class BitmapTransformationWrapper implements RouteSpec<FrameDrawable> {
  public final RouteSpec<Bitmap> wrapped;

  public BitmapTransformationWrapper(RouteSpec<Bitmap> wrapped) {
    this.wrapped = Objects.requireNonNull(wrapped, "Argument must not be null");
  }

  /**
   * {@inheritDoc}
   *
   * @param context The context used to retrieve the Glide singleton and the BitmapPool.
   * @param resource The resource of {@link FrameDrawable}s.
   * @param outWidth The ideal width of the transformed bitmap.
   * @param outHeight The ideal height of the transformed bitmap.
   */

  @Override
  public ResourceHandle<FrameDrawable> transform(Context context, ResourceHandle<FrameDrawable> resource, int outWidth,int outHeight) {
    FrameDrawable drawable = resource.get();
    BitmapStore bitmapPool = com.bumptech.glide.do_.if__3(context).final__2;
    Bitmap firstFrame = drawable.getFirstFrame();
    BitmapHandle bitmapResource = new BitmapHandle(firstFrame, bitmapPool);
    ResourceHandle<Bitmap> transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
    // The temporary handle is recycled only when the transformation returned a different resource,
    // so a returned input is not freed.
    if (!bitmapResource.equals(transformed)) {
      bitmapResource.recycle();
    }
    Bitmap transformedBitmap = transformed.get();
    drawable.state.frameLoader.setFrameTransformation(wrapped, transformedBitmap);
    // The same drawable resource is returned; the transformation is applied per frame by the frame
    // loader.
    return resource;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapTransformationWrapper) {
      BitmapTransformationWrapper other = (BitmapTransformationWrapper) o;
      return wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrapped.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    wrapped.updateDiskCacheKey(messageDigest);
  }
}
