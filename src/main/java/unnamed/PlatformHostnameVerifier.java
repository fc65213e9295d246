/*
 * Settles every hostname check with the default verifier that HttpsURLConnection held when this
 * class loaded, so a default set later is not used. INSTANCE holds no state of its own.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    /**
     * Returns whatever the platform default verifier, captured once at class load, decides for
     * this host and session.
     */
    @Override
    public final boolean verify(String host, SSLSession session) {
        return PLATFORM_VERIFIER.verify(host, session);
    }
}
