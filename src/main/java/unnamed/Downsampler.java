/*
 * decode reads the image size and then the orientation, swaps the requested size for images turned
 * by a quarter, and picks a sample size. It then decodes at that sample size, and rotate turns the
 * result upright. A bitmap replaced by its turned copy goes back to the pool, and the callbacks
 * and the returned resource both get the upright bitmap. rotate also stands alone as a static
 * helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.List;

/**
 * Decodes an image no larger than needed: reads its bounds, picks a power-of-two sample size so
 * that it still covers width x height, decodes, and turns it upright by its EXIF orientation.
 */
public final class Downsampler {
    /**
     * For callers that need no notice of the decoded bitmap.
     */
    public static final DecodeCallbacks EMPTY_CALLBACKS = bitmap -> {
    };

    public final List<ImageHeaderParser> parsers;
    public final BitmapPool bitmapPool;
    public final ArrayPool byteArrayPool;

    public Downsampler(List<ImageHeaderParser> parsers, BitmapPool bitmapPool, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
    }

    public Resource<Bitmap> decode(ImageTypeParser reader, int width, int height, DecodeOptions options,
            DecodeCallbacks callbacks) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only outWidth and outHeight are filled; no pixels are decoded.
        reader.decode(bounds);
        // Rewound so that the orientation is read from the start of the data.
        reader.rewind();
        int orientation = reader.readOrientation();
        int sourceWidth = bounds.outWidth;
        int sourceHeight = bounds.outHeight;
        // Data that isn't a readable image stops here, before any pixels are decoded.
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            throw new IOException("Cannot read the image bounds");
        }
        // Orientations 5 to 8 turn the image by 90 degrees, so the target is swapped.
        boolean turned = orientation >= 5 && orientation <= 8;
        int targetWidth = turned ? height : width;
        int targetHeight = turned ? width : height;
        // Integer.MIN_VALUE as a requested side means that side keeps the source size.
        if (targetWidth == Integer.MIN_VALUE) {
            targetWidth = sourceWidth;
        }
        if (targetHeight == Integer.MIN_VALUE) {
            targetHeight = sourceHeight;
        }
        int sampleSize = 1;
        // Doubles while half of the next step still covers the target. A 4000x3000 source for
        // 1000x700 goes 1, 2, 4 and stops at 4, because 4000/8 = 500 is under 1000; the 1000x750
        // result still covers the target.
        while (sourceWidth / (sampleSize * 2) >= targetWidth && sourceHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap decoded = reader.decode(decodeOptions);
        if (decoded == null) {
            throw new IOException("Cannot decode the image");
        }
        Bitmap upright = rotate(decoded, orientation);
        // rotate returns the same bitmap for orientation 1 or any value outside 2 to 8, so the
        // decoded bitmap is pooled only when a turned copy replaced it.
        if (upright != decoded) {
            bitmapPool.put(decoded);
        }
        callbacks.onDecodeComplete(upright);
        return ResourceFactory.create(upright, bitmapPool);
    }

    /** The bitmap turned and flipped as its EXIF orientation (1 to 8) says. */
    public static Bitmap rotate(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2:
                // 2 mirrors the image left to right.
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                // 4 is a half turn followed by a mirror, which comes to a flip from top to bottom.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5:
                // 5 and 7 turn a quarter and then mirror; postScale applies the mirror after the
                // turn.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        // Filtering smooths the copy; for orientations 5 to 8 its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Told of each decoded bitmap. */
    public interface DecodeCallbacks {
        void onDecodeComplete(Bitmap bitmap);
    }
}
