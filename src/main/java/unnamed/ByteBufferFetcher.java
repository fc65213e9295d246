/*
 * Adapts a ByteBuffer to Glide's DataRewinder, so a decoder can restart reading the buffer from
 * its beginning. A nested factory builds one rewinder for each buffer.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void cleanup() {
    }

    /**
     * Resetting the position to 0 lets a second reader see every byte again after an earlier read
     * advanced it.
     */
    @Override
    public final Object rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public static final class ByteBufferFetcherFactory implements DataRewinder.Factory {
        @Override
        public final Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object obj) {
            // This cast throws ClassCastException if Glide passes anything other than a
            // ByteBuffer.
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return new ByteBufferFetcher(byteBuffer);
        }
    }
}
