/*
 * Supplies Glide with image orientation read from EXIF data through ExifInterface, while reporting
 * every image type as unknown.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) throws IOException {
        // The buffer is wrapped as a stream, so both overloads share one EXIF read.
        return getOrientation(ByteBufferUtil.toStream(buffer), arrayPool);
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int getOrientation(InputStream stream, ArrayPool arrayPool) throws IOException {
        // A missing Orientation tag yields 1, the normal orientation; a stored 0, which EXIF
        // leaves undefined, becomes -1, the value Glide uses for an unknown orientation.
        int orientation = new ExifInterface(stream).getAttributeInt("Orientation", 1);
        return orientation == 0 ? -1 : orientation;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
