/*
 * Jetty byte-array buffer that also exposes a java.nio ByteBuffer over the same backing array. One
 * constructor allocates the array and wraps it. The other adopts a heap ByteBuffer, copies its
 * position and limit into Jetty's get and put indices, and then resets the ByteBuffer to span its
 * whole capacity.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.eclipse.jetty.io.ByteArrayBuffer;

public final class WideValue extends ByteArrayBuffer implements ByteBufferProvider {

    public final ByteBuffer byteBuffer;

    @Override
    public final ByteBuffer getBuffer() {
        return this.byteBuffer;
    }

    public WideValue(int i) {
        super(i, 2, false);
        ByteBuffer wrap = ByteBuffer.wrap(this._bytes);
        this.byteBuffer = wrap;
        ((Buffer) wrap).position(0);
        ((Buffer) wrap).limit(wrap.capacity());
    }

    public WideValue(ByteBuffer byteBuffer) {
        super(byteBuffer.array(), 0, 0);
        // Direct buffers are rejected with IllegalArgumentException.
        if (byteBuffer.isDirect()) {
            throw new IllegalArgumentException();
        }
        this.byteBuffer = byteBuffer;
        // The Jetty indices take over the readable region: position 3 and limit 10 become get 3
        // and put 10, and the nio buffer then covers the whole array.
        this._get = byteBuffer.position();
        this._put = byteBuffer.limit();
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
    }
}
