/*
 * Holds the app-wide OkHttpClient and a Handler on the main Looper. The client is built once in
 * the constructor with a logging interceptor, 60-second read, write and connect timeouts, and a
 * TLS socket factory. The single instance is reached through InstanceHolder or instance().
 * Requests are sent through getOkHttpClient, and cancelByTag stops matching calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class HttpClientHolder2 {

    public OkHttpClient okHttpClient;

    public static final class InstanceHolder {
        /**
         * The nested holder class is initialized on first access, so the instance is built lazily
         * and once, with thread safety from class initialization.
         */
        public static HttpClientHolder2 instance = new HttpClientHolder2();
    }

    public Handler mainHandler;

    public int maxRetry;
    public long retryDelayMs;
    public int retryLimit;

    public HttpClientHolder2() {
        // The main-Looper Handler lets results from OkHttp threads be posted to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        maxRetry = 3;
        retryDelayMs = -1;
        retryLimit = 2;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        {
            //log相关
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            NullChecks.requireNonNull(loggingInterceptor.printLevel, "printLevel == null. Use Level.NONE instead.");
            //log打印级别，决定了log显示的详细程度
            loggingInterceptor.printLevel = 4;
            //log颜色级别，决定了log在控制台显示的颜色
            loggingInterceptor.colorLevel = Level.INFO;
            // Added as an application interceptor, so it sees each request once, before OkHttp's
            // own retries and redirects.
            builder.addInterceptor(loggingInterceptor);
        }

        {
            //超时时间设置，默认60秒
            builder.readTimeout(60000, TimeUnit.MILLISECONDS);    //全局的读取超时时间
            builder.writeTimeout(60000, TimeUnit.MILLISECONDS);   //全局的写入超时时间
            builder.connectTimeout(60000, TimeUnit.MILLISECONDS); //全局的连接超时时间
        }

        {
            //https相关设置，不传入证书
            InputStream[] certificates = new InputStream[0];
            X509TrustManager trustManager;
            SSLSocketFactory sslSocketFactory;
            try {
                // An empty certificate array is passed; when no trust managers come back, the
                // platform's default trust store is used instead.
                TrustManager[] trustManagers = CertificateTrust.createTrustManagers(certificates);
                if (trustManagers == null) {
                    TrustManagerFactory trustManagerFactory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory load the system's default trusted
                    // certificates.
                    trustManagerFactory.init((KeyStore) null);
                    trustManagers = trustManagerFactory.getTrustManagers();
                }
                //取第一个X509TrustManager
                trustManager = null;
                // Only the first X509TrustManager is kept; OkHttp needs it alongside the socket
                // factory.
                for (TrustManager candidate : trustManagers) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                // Algorithm and key store failures here have no recovery, so they stop
                // construction as errors.
                throw new AssertionError(e);
            } catch (KeyManagementException e) {
                throw new AssertionError(e);
            } catch (KeyStoreException e) {
                throw new AssertionError(e);
            }
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }

        okHttpClient = builder.build();
    }

    public static HttpClientHolder2 instance() {
        return InstanceHolder.instance;
    }

    /** Sends a GET of this address; the callback hears the outcome on OkHttp's thread. */
    public final void get(String url, okhttp3.Callback callback) {
        getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * 针对于OkHttp所有的请求都是以OkHttpClient为主体进行的调用
     * <p>
     * 所以穿透的是OkHttpClient，通过OkHttpClient可以做任何你想要的操作
     * <p>
     * 请注意，这里的OkHttpclient已经拥有了{@link HttpClientHolder2}中的所有配置
     */
    public final OkHttpClient getOkHttpClient() {
        // Throws with the given message if the client field has been cleared.
        Objects.requireNonNull(okHttpClient,
                "please call OkGo.getInstance().setOkHttpClient() first in application!");
        return okHttpClient;
    }

    /**
     * 根据Tag取消请求
     */
    public final void cancelByTag(Object tag) {
        // A null tag cancels nothing, rather than matching calls that have no tag.
        if (tag == null) {
            return;
        }
        // Both queued and running calls are scanned; tags are matched with equals, so equal but
        // distinct tag objects also match.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
