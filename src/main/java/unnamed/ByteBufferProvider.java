package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferProvider extends ResourceSource
{
    /**
     * Supplies the resource's content as a ByteBuffer.
     */
    ByteBuffer getBuffer();
}
