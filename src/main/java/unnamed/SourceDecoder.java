/*
 * Every result handle gets this decoder's one bitmap pool, shared by all the handles it makes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;

/**
 * Decodes an ImageDecoder source into a bitmap resource sized by SizeListener.
 */
public final class SourceDecoder {
    public final BitmapPool bitmapPool = new SimpleBitmapPool();

    public Resource<Bitmap> decode(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        // Decode errors surface as the IOException from ImageDecoder, and no handle is made then.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new SizeListener(width, height, options));
        return new BitmapHandle(bitmap, bitmapPool);
    }
}
