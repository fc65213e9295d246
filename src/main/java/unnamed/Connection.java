/*
 * Contract for a network connection endpoint: host and port, connect state and status, sending
 * OutgoingMessage values, lifecycle calls, and a replaceable ConnectionHandler.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

public interface Connection extends Endpoint {

    void close() throws IOException;

    String getHost();

    int getPort();

    boolean isConnected();

    void send(OutgoingMessage message) throws SocketException;

    void start();

    void stop();

    void abort();

    void reset();

    int getTimeout();

    void disconnect();

    int getStatus();

    void flush();

    void setHandler(ConnectionHandler handler);

    ConnectionHandler getHandler();

}
