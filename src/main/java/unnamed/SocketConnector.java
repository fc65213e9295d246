package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.Properties;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

/**
 * Opens a plain or SSL socket for a connect request and runs the resulting
 * connection on the owner's executor.
 * The socket gets no read timeout and has Nagle's algorithm disabled.
 * 
 * @see java.net.Socket#setSoTimeout(int)
 */
public final class SocketConnector extends BaseConnector implements Host.Connector {

    public static final Logger logger;
    public final Host owner;

    static {
        Properties properties = LogFactory.properties;
        logger = LogFactory.getLogger(SocketConnector.class.getName());
    }

    public SocketConnector(final Host owner) {
        this.owner = owner;
    }

    @Override
    public final void connect(final ConnectRequest request) throws IOException {
        Socket socket = null;

        if (request.secure) {
            /*
             * With SSL the socket comes from the configured SSLContext, with
             * the chosen cipher suites and protocols enabled.
             */
            var sslContext = request.sslConfig;
            var sslsocket = (SSLSocket) sslContext.sslContext.getSocketFactory().createSocket();
            socket = sslsocket;
            // The SSL config picks from the socket's current defaults and the full supported list,
            // and the result replaces the enabled set before connecting.
            sslsocket.setEnabledCipherSuites(
                    sslContext.chooseCipherSuites(sslsocket.getEnabledCipherSuites(),
                            sslsocket.getSupportedCipherSuites()));
            sslsocket.setEnabledProtocols(sslContext.chooseProtocols(sslsocket.getEnabledProtocols(),
                    sslsocket.getSupportedProtocols()));
        } else {
            // without use of SSL everything is unencrypted and unauthenticated
            socket = SocketFactory.getDefault().createSocket();
        }

        // set timeout to 0 (infinite timeout)
        socket.setSoTimeout(0);
        // no Nagle algorithm
        socket.setTcpNoDelay(true);

        // connect to the request's address with the owner's timeout
        socket.connect(request.address.toSocketAddress(), owner.connectTimeout);
        final SocketWrapper socketWrapper = new SocketWrapper(socket);

        // create a new connection (and store it with the request)
        final Connection connection;
        {
            final var ses = owner.session;
            connection = new SocketConnection(ses.reader, ses.writer, socketWrapper);
        }

        // The connection and the request reference each other before the task starts, so stages
        // can reach the request from the first step.
        connection.request = request;
        request.attach(connection);

        // The connect call returns once the task is queued; stage errors are reported through the
        // request, not thrown to the caller.
        owner.executor.execute(new Runnable() {
            /**
             * Advances the connection's stages until one returns itself, then
             * closes the connection.
             */
            @Override
            public final void run() {

                try {

                    Stage stage = connection;
                    // The loop ends only when a stage returns itself; a stage that never does
                    // keeps this executor thread busy.
                    while (true) {
                        Stage next = stage.next();
                        if (next == stage)
                            return;
                        stage = next;
                    }

                } catch (IOException e) {
                    {
                        // An interrupted read or write is logged at debug level only and the
                        // request is not failed; any other IOException fails the request.
                        if (e instanceof InterruptedIOException) {
                            logger.debug(e);
                        }
                        else {
                            logger.error(e);
                            request.fail(e);
                        }
                    }
                } finally {
                    // The connection is always closed through the request, whether the stages
                    // finished, failed or were interrupted; a failure while closing is only
                    // logged.
                    try {
                        request.close(connection, true);
                    } catch (IOException e) {
                        logger.error(e);
                    }

                }
            }
        });
    }
}
