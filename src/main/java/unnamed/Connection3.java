/*
 * Declares a connection-like contract that mixes stream operations (close, flush, timed waits for
 * readability and writability), connection details (name, host name, socket timeout) and
 * comparison and search over Jetty buffers. Only signatures appear here, so results such as
 * indexOf with no match depend on implementations.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import org.eclipse.jetty.io.Buffer;

public interface Connection3 {

    void close() throws IOException;

    int size();

    boolean isReadable();

    void flush() throws IOException;

    void reset();

    boolean isOpen();

    boolean isEmpty();

    String getLabel();

    int getCount();

    void clearAll() throws IOException;

    boolean awaitReadable(long timeout) throws IOException;

    int compareTo(Buffer o1, Buffer o2) throws IOException;

    int indexOf(Buffer source);

    int lastIndexOf(Buffer source) throws IOException;

    String getName();

    String getHostName();

    boolean isConnected();

    void setTimeout(int timeout) throws SocketException;

    boolean awaitWritable(long timeout) throws IOException;

    Object getTarget();
}
