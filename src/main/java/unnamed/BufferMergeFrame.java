/*
 * Collects several input buffers into one batch buffer. merge appends each fragment's bytes, takes
 * the first fragment's timestamp and flag 1 as the batch's own, and keeps the last fragment's
 * timestamp in timestamp2. A merge is refused once 32 fragments are held or the bytes would pass
 * 3,072,000, and clearBuffers resets the count so a new batch can start.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferMergeFrame extends ExpandableBuffer {
    public int fragmentCount;

    public int maxFragments;
    public long timestamp2;

    public BufferMergeFrame() {
        super(2);
        this.maxFragments = 32;
    }

    public final boolean merge(ExpandableBuffer dataBuffer) {
        // Input must not be at max capacity and must not carry flag bit 28 or flag 4.
        androidx.media3.common.util.Assertions.checkArgument(!dataBuffer.isAtMaxCapacity());
        androidx.media3.common.util.Assertions.checkArgument(!dataBuffer.hasFlagBit28());
        androidx.media3.common.util.Assertions.checkArgument(!dataBuffer.hasFlags(4));
        // The first fragment is accepted whatever its size; later ones need spare count and byte
        // room. Example: with position 3,000,000, a 100,000-byte fragment is refused, since
        // 3,100,000 > 3,072,000.
        boolean z = !hasFragments() || (this.fragmentCount < this.maxFragments && (dataBuffer.dataBuffer == null || this.dataBuffer == null || this.dataBuffer.position() + dataBuffer.dataBuffer.remaining() <= 3072000));
        if (!z) {
            return false;
        }
        int i = this.fragmentCount;
        this.fragmentCount = i + 1;
        // Only the first fragment sets the batch timestamp and flag.
        if (i == 0) {
            this.timestamp = dataBuffer.timestamp;
            if (dataBuffer.hasFlags(1)) {
                this.flags = 1;
            }
        }
        ByteBuffer byteBuffer = dataBuffer.dataBuffer;
        if (byteBuffer != null) {
            ensureCapacity(byteBuffer.remaining());
            this.dataBuffer.put(byteBuffer);
        }
        this.timestamp2 = dataBuffer.timestamp;
        return true;
    }

    @Override
    public final void clearBuffers() {
        super.clearBuffers();
        this.fragmentCount = 0;
    }

    public final boolean hasFragments() {
        return this.fragmentCount > 0;
    }
}
