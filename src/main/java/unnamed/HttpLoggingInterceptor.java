/*
 * OkHttp interceptor that writes a trace of each call to a java.util.logging Logger, with
 * printLevel setting the detail. Bodies are logged only for text media types and are cut to
 * MAX_BODY bytes. The request body is copied into a buffer and the response is read through
 * peekBody, so neither stream is used up. A failed call is logged and its IOException rethrown
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response. printLevel: 1 nothing, 2 the request and status lines,
 * 3 also the headers, 4 also text bodies. Lines go to the "OkGo" logger at colorLevel.
 */
public final class HttpLoggingInterceptor implements Interceptor {
    public static final Logger logger = Logger.getLogger("OkGo");
    // The most body bytes that are logged.
    public static final long MAX_BODY = 64 * 1024;

    /**
     * Starts at 1, so a new interceptor logs nothing until the level is raised.
     */
    public int printLevel = 1;
    public Level colorLevel = Level.INFO;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At level 1 or lower the call passes straight through, with no logging and no timing.
        if (printLevel <= 1) return chain.proceed(request);

        RequestBody requestBody = request.body();
        log("--> " + request.method() + ' ' + request.url());
        if (printLevel >= 3) logHeaders(request.headers());
        if (printLevel >= 4 && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            // writeTo copies the body into the buffer, which is then read as UTF-8 up to 65536
            // bytes.
            requestBody.writeTo(buffer);
            log(buffer.readUtf8(Math.min(buffer.size(), MAX_BODY)));
        }
        log("--> END " + request.method());

        // The timing covers only chain.proceed, not the request logging above it.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            // Rethrown after logging, so callers see the same failure.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request() can carry a different URL from the one sent when a redirect was
        // followed.
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms)");
        if (printLevel >= 3) logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        if (printLevel >= 4 && responseBody != null && isText(responseBody.contentType())) {
            // peekBody leaves the body unread for the caller.
            log(response.peekBody(MAX_BODY).string());
        }
        log("<-- END HTTP");
        return response;
    }

    public final void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    public static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        // The subtype is lower-cased and matched by substring. For example,
        // application/vnd.api+json and image/svg+xml count as text, but image/png does not. The
        // main type must equal "text" exactly.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    public final void log(String message) {
        logger.log(colorLevel, message);
    }
}
