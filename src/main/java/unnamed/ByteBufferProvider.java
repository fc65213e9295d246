/*
 * Declares a type that exposes a backing NIO ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import org.eclipse.jetty.io.Buffer;

public interface ByteBufferProvider extends Buffer
{
    ByteBuffer getBuffer();
}
