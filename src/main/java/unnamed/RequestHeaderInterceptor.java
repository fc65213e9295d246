/*
 * OkHttp interceptor that rewrites each request before proceeding. It records the request's Cookie
 * header through WebViewCookieJar and escapes '+' as %2B in URLs on PathShape.port. It also sets a
 * fixed desktop-browser User-Agent when the URL text contains one fixed host name, and turns URL
 * user info into an Authorization header.
 */
package unnamed;

import java.io.IOException;
import java.net.URI;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        URI uri = request.url().uri();
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();

        WebViewCookieJar.storeCookies(url, request.header("Cookie"));

        // Matches ":port/" anywhere in the URL text, so a URL of that form ending in "/a+b" is
        // rewritten to "/a%2Bb".
        boolean includePortName = url.contains(":" + PathShape.port + "/");
        // Escape '+' in URLs on this port
        if (url.contains("+") && includePortName) {
            String useUrl = url.replace("+", "%2B");
            builder.url(useUrl);
        }

        if (url.contains("gitcode.net")) {
            builder.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36");
        }

        // User info such as "user:pass" in the URL is passed to NullChecks.basicAuth, and the
        // result replaces any existing Authorization header.
        if (uri.getUserInfo() != null) {
            builder.header("Authorization", NullChecks.basicAuth(uri.getUserInfo()));
        }
        return chain.proceed(builder.build());
    }
}
