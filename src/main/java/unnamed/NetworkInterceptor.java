/*
 * Passes each request on as it is and returns the response unchanged.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The network interceptor of the app's HTTP client (HttpClientFactory): it sees each request as it
 * goes on the wire and hands it on unchanged; the headers are set by RequestHeaderInterceptor.
 */
public final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
