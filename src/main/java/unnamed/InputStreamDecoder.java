package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDecoder implements DataDecoder {
    public final SourceDecoder imageDecoder = new SourceDecoder();

    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) {
        InputStream stream = (InputStream) obj;
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        // Converts the stream with Buffers.fromStream and decodes it through an ImageDecoder
        // source, which requires API 28 or later.
        return this.imageDecoder.decode(ImageDecoder.createSource(Buffers.fromStream((InputStream) obj)), i, i2, decodeOptions);
    }
}
