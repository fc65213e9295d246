/*
 * Turns a bitmap resource into JPEG bytes at quality 100: it compresses into an in-memory stream,
 * recycles the input resource, and wraps the bytes in a new byte array resource.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapToJpegTranscoder implements Transformer<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToJpegTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.compressFormat = compressFormat;
        this.quality = 100;
    }

    @Override
    public final Resource<byte[]> transform(Resource<Bitmap> bitmap, DecodeOptions options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.get().compress(this.compressFormat, this.quality, stream);
        // Recycling comes only after compress has written every byte into the stream.
        bitmap.recycle();
        return new ByteArrayResource(stream.toByteArray());
    }
}
