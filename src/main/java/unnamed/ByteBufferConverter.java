/*
 * Wraps the loader's byte arrays as ByteBuffers that share the array, so a change to either shows
 * in the other.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferConverter implements ByteArrayLoader.ByteArrayConverter<ByteBuffer> {
    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final ByteBuffer convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }
}
