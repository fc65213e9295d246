/*
 * Shows the resource passed to setResource in the wrapped ImageView as a Bitmap; any non-Bitmap
 * object throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageDrawableTarget {
    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object obj) {
        ((ImageView) this.view).setImageBitmap((Bitmap) obj);
    }
}
