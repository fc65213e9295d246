package unnamed;

import java.net.ProxySelector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    /**
     * Returns whatever the platform default verifier, captured once at class load, decides for
     * this host and session.
     */
    @Override
    public final boolean verify(String host, SSLSession session) {
        ProxySelector systemProxySelector = HttpClientFactory.systemProxySelector;
        return PLATFORM_VERIFIER.verify(host, session);
    }
}
