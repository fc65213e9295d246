/*
 * Handles the outcome of loading a Bitmap into one ImageView. On success the view switches to
 * center-crop scaling. isReady instead fills the view with a placeholder, restores the requested
 * scale type and always returns true.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fsttaf.viq.R;

public final class ImageLoadCallback implements ResultListener<Bitmap> {
    public final String url;
    public final ImageView imageView;
    public final boolean rounded;
    public final ImageView.ScaleType scaleType;
    public ImageLoadCallback(String url, ImageView iv, boolean rounded, ImageView.ScaleType scaleType) {
        this.url = url;
        this.imageView = iv;
        this.rounded = rounded;
        this.scaleType = scaleType;
    }
    @Override
    public final void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    @Override
    public final boolean isReady() {
        if (!TextUtils.isEmpty(url) && url.length() > 0) {
            // For a url of "abc" the drawable shows "a". An empty url gets the error image
            // instead.
            imageView.setImageDrawable(ImageLoader.createTextDrawable(url.substring(0, 1), rounded));
        } else {
            imageView.setImageResource(R.drawable.ic_img_error);
        }
        imageView.setScaleType(scaleType);
        return true;
    }
}
