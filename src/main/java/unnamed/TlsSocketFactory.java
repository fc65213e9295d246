/*
 * An SSLSocketFactory that delegates to the factory of a TLS context and adjusts each socket it
 * creates. The constructor builds the context once with trustManager. Every createSocket variant
 * then passes the new socket through enableTls, which adds TLS 1.2 and 1.3 to the enabled
 * protocols where the socket supports them. Cipher suites come straight from the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS sockets of the app's HTTP client: checked by trustManager (the platform's trust store,
 * see CertificateTrust), with every TLS 1.2 and 1.3 protocol the platform supports enabled.
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    public static final X509TrustManager trustManager = CertificateTrust.defaultTrustManager;
    public final SSLSocketFactory delegate;

    public TlsSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom leave those to the provider's defaults;
            // only the trust manager is supplied.
            context.init(null, new X509TrustManager[]{trustManager}, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A failure to set up the context can't be recovered from here, so it is rethrown
            // unchecked and no factory is built.
            throw new IllegalStateException(e);
        }
    }

    public Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            // Copied into a mutable list so protocols can be added while the ones already enabled
            // keep their order.
            List<String> enabled = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
            for (String protocol : ssl.getSupportedProtocols()) {
                // A version is added only if the socket reports it as supported and it is not
                // already enabled; other enabled protocols stay.
                if ((protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) && !enabled.contains(protocol)) enabled.add(protocol);
            }
            ssl.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered variant wraps the existing socket s; autoClose decides whether closing the
        // TLS socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
