/*
 * A ByteBufferDecoder that keeps the ByteDecoder given at construction.
 */
package unnamed;

public final class TrackedRequest extends ByteBufferDecoder {
    public final ByteDecoder handler;

    public TrackedRequest(String method, ByteDecoder handler) {
        this.handler = handler;
    }
}
