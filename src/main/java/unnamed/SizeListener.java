/*
 * Runs during ImageDecoder.decodeBitmap, after the header gives the source size and before the
 * pixels are decoded, and may shrink the output.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Asks ImageDecoder for a size that fits inside width x height, keeping the aspect ratio and
 * never scaling up; Integer.MIN_VALUE for both keeps the original size.
 */
public final class SizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public SizeListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        int sourceWidth = size.getWidth();
        int sourceHeight = size.getHeight();
        int targetWidth = width == Integer.MIN_VALUE ? sourceWidth : width;
        int targetHeight = height == Integer.MIN_VALUE ? sourceHeight : height;
        // A non-positive size on either side leaves the decoder's default, full size.
        if (sourceWidth <= 0 || sourceHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            return;
        }
        // Example: a 4000x3000 source into 1920x1080 gives min(0.48, 0.36) = 0.36, so 1440x1080; a
        // smaller source gives a scale above 1, which is capped to 1.
        float scale = Math.min(1f, Math.min(targetWidth / (float) sourceWidth, targetHeight / (float) sourceHeight));
        if (scale < 1f) {
            // Math.max keeps each side at least 1 pixel for extreme aspect ratios.
            decoder.setTargetSize(Math.max(1, Math.round(sourceWidth * scale)), Math.max(1, Math.round(sourceHeight * scale)));
        }
    }
}
