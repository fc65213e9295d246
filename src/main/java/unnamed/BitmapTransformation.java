/*
 * Adapts the resource-level transform to a plain bitmap transform: it checks the size, resolves
 * the original-size marker to the bitmap's dimensions, and hands every subclass one shared pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of the bitmap transformations: takes the bitmap out of the resource, transforms it with a
 * bitmap pool and wraps a new result in a resource of its own.
 */
public abstract class BitmapTransformation implements RouteSpec<Bitmap> {
    public static final BitmapPool POOL = new SimpleBitmapPool();

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Zero, negative and other invalid sizes fail here before the bitmap is touched.
        if (!BitmapSizer.isValidSize(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE asks for the original size.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(POOL, toTransform, targetWidth, targetHeight);
        // An unchanged bitmap keeps its original resource, so no second handle owns it; a new
        // bitmap gets a handle that returns it to POOL on recycle.
        return toTransform.equals(transformed) ? resource : new BitmapHandle(transformed, POOL);
    }

    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
