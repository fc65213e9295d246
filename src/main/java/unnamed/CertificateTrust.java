/*
 * Supplies TLS trust objects: a trust manager and a hostname verifier that forward every call to
 * the platform defaults, and a builder that turns certificate streams into trust managers backed
 * by an in-memory key store. The platform trust manager is resolved once, while the class
 * initializes, so an IllegalStateException there surfaces as a class initialization error.
 * createTrustManagers parses each stream, stores it under a numeric alias and closes it. It then
 * returns the factory's managers, or null when no streams are given or any step throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateTrust {
    private static final X509TrustManager platformTrustManager = loadPlatformTrustManager();
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    // Checks certificate chains against the platform's default trust store.
    public static X509TrustManager defaultTrustManager = new X509TrustManager() {
        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager.getAcceptedIssuers();
        }
    };
    // Checks host names with the platform's default verifier.
    public static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public final boolean verify(String hostname, SSLSession session) {
            return platformHostnameVerifier.verify(hostname, session);
        }
    };

    /**
     * Initializing the factory with a null KeyStore makes it use the platform's default trust
     * material; the first X509TrustManager among the returned managers is taken.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory returned managers but none of them was an
        // X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Called with no streams, it builds nothing and returns null.
     */
    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty key store, which must be done before any
                // entry can be added.
                keyStore.load(null);
                int length = certificates.length;
                int index = 0;
                // Aliases count up from zero in stream order, so three streams are stored as "0",
                // "1" and "2".
                int alias = 0;
                while (index < length) {
                    InputStream inputStream = certificates[index];
                    int nextAlias = alias + 1;
                    // A parse failure jumps to the catch below, so the method returns null instead
                    // of a partial set of managers.
                    keyStore.setCertificateEntry(Integer.toString(alias), certificateFactory.generateCertificate(inputStream));
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    index++;
                    alias = nextAlias;
                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialized with this key store, the factory trusts the certificates stored
                // above rather than the platform's defaults.
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
