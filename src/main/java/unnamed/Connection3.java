package unnamed;

import java.io.IOException;
import java.net.SocketException;

public interface Connection3 {

    void close();

    int size();

    boolean isReadable();

    void flush() throws IOException;

    void reset();

    boolean isOpen();

    boolean isEmpty();

    String getLabel();

    int getCount();

    void clearAll();

    boolean awaitReadable(long timeout) throws ConnectionException;

    /**
     * Takes both operands explicitly, as a Comparator does, rather than comparing against this
     * connection.
     */
    int compareTo(ResourceSource o1, ResourceSource o2);

    int indexOf(ResourceSource source);

    int lastIndexOf(ResourceSource source);

    String getName();

    String getHostName();

    boolean isConnected();

    void setTimeout(int timeout) throws SocketException;

    boolean awaitWritable(long timeout) throws ConnectionException;

    Object getTarget();
}
