package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads orientation from the stream's "Orientation" entry and never reports an image type.
 */
public final class ExifOrientationParser implements ImageHeaderParser {
    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int getOrientation(ByteBuffer buffer, BufferPool arrayPool) throws IOException {
        AtomicReference<byte[]> atomicReference = Buffers.pool;
        // Wraps the buffer as a stream so both overloads share one parsing path.
        return getOrientation(new Buffers.ByteBufferInputStream(buffer), arrayPool);
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int getOrientation(InputStream stream, BufferPool arrayPool) throws IOException {
        Container exifParser = new Container(stream);
        // Stays 1 when the entry is absent or its value cannot be parsed.
        int orientation = 1;
        Container.Entry entry = exifParser.find("Orientation");
        if (entry != null) {
            try {
                orientation = entry.getInt(exifParser.bytes);
            } catch (NumberFormatException e) {
                // Unparsable value: keep the default orientation.
            }
        }
        // A parsed 0 is reported as -1; every other value is returned unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
