/*
 * Runs an HttpRequest2 synchronously through the shared OkHttp client and packs the status code,
 * message, header multimap, body text and final request URL into an HttpResult. A desktop browser
 * User-Agent is added first, and the request's own headers follow so they can replace it. A 429
 * status closes the response and throws RateLimitException before any body is read.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpRequestHandler extends HttpRequestBase {
    @Override
    public final HttpResult execute2(HttpRequest2 httpRequest) throws RateLimitException {
        String str = httpRequest.url;
        String string = null;
        byte[] bArr = httpRequest.body;
        // Body bytes are sent with no media type; without bytes the request has no body.
        RequestBody requestBodyWrapBinary = bArr != null ? RequestBody.create(bArr, null) : null;
        Request.Builder builderAddHeader = new Request.Builder()
              .method(httpRequest.method, requestBodyWrapBinary)
              .url(str)
              .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) "
                          + "AppleWebKit/537.36 (KHTML, like Gecko) "
                          + "Chrome/119.0.0.0 Safari/537.36");
        for (Map.Entry<String, List<String>> entry : httpRequest.headers.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // Several values replace every existing header of that name, then add each one, so
            // Accept mapped to [a, b] yields two Accept headers; a single value overwrites through
            // header(), and an empty list is skipped.
            if (value.size() > 1) {
                builderAddHeader.removeHeader(key);
                Iterator<String> it = value.iterator();
                while (it.hasNext()) {
                    builderAddHeader.addHeader(key, it.next());
                }
            } else if (value.size() == 1) {
                builderAddHeader.header(key, value.get(0));
            }
        }
        Response responseExecute = HttpClientFactory.getClient().newCall(builderAddHeader.build()).execute();
        if (responseExecute.code() == 429) {
            responseExecute.close();
            throw new RateLimitException();
        }
        ResponseBody responseBodyBody = responseExecute.body();
        if (responseBodyBody != null) {
            // Reads the whole body into one string; it stays null when the response has no body.
            string = responseBodyBody.string();
        }
        return new HttpResult(
              responseExecute.code(),
              responseExecute.message(),
              responseExecute.headers().toMultimap(),
              string,
              responseExecute.request().url().toString());
    }
}
