/*
 * Turns an image source into a resource along one of two paths chosen by kind. Kind 0 takes a
 * ParcelFileDescriptor and decodes it with the Downsampler held in payload. Every other kind takes
 * a SourceHolder's bitmap and wraps it with the BitmapPool held in payload.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;

public final class DecoderAdapter implements ResourceDecoder {
    /**
     * Holds a Downsampler when kind is 0 and a BitmapPool otherwise; a mismatch fails with
     * ClassCastException in decode.
     */
    public final Object payload;
    public final int kind;

    public DecoderAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean handles(Object data, DecodeOptions options) {
        switch (this.kind) {
            case 0: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) data;
                // Both checks must pass: on the listed manufacturers a descriptor over 536870912
                // bytes is refused, and rewinding must be supported on this platform.
                String manufacturer = Build.MANUFACTURER;
                // Huawei and Honor devices only take descriptors up to 512 MiB
                return (!("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) || descriptor.getStatSize() <= 536870912) && ParcelFileDescriptorRewinder.isSupported();
            }
            default: {
                SourceHolder sourceHolder = (SourceHolder) data;
                return true;
            }
        }
    }

    @Override
    public final Resource decode(Object data, int width, int height, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) data;
                Downsampler downsampler = (Downsampler) this.payload;
                // The opener reuses the downsampler's own parsers and byte array pool, and no
                // decode callbacks are passed.
                return downsampler.decode(new ImageTypeParser.FileDescriptorOpener(descriptor, downsampler.parsers, downsampler.byteArrayPool), width, height, options, Downsampler.EMPTY_CALLBACKS);
            }
            default:
                return ResourceFactory.create(((SourceHolder) data).getBitmap(), (BitmapPool) this.payload);
        }
    }
}
