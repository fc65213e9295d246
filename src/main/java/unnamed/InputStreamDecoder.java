package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDecoder implements ResourceDecoder {
    public final SourceDecoder imageDecoder = new SourceDecoder();

    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) {
        InputStream stream = (InputStream) obj;
        return true;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        // Converts the stream with ByteBufferUtil.fromStream and decodes it through an ImageDecoder
        // source, which requires API 28 or later.
        return this.imageDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj)), i, i2, decodeOptions);
    }
}
