/*
 * Wraps a non-null byte array as a Resource, exposing the array, its class and its length.
 */
package unnamed;

import java.util.Objects;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array fails here with a NullPointerException.
        this.bytes = (byte[]) Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        // An empty array reports size 0.
        return this.bytes.length;
    }

    /**
     * Nothing is released; the array stays referenced.
     */
    @Override
    public final void recycle() {
    }
}
