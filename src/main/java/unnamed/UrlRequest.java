/*
 * Builds a GET OkHttp request with no body. buildRequest copies every header, composes the address
 * from the base URL and the URL parameters, and attaches the tag.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A GET request: the URL parameters go into the address, and there is no body.
 */
public final class UrlRequest<T> extends BaseRequest<T, UrlRequest<T>> {

    public UrlRequest(String url) {
        super(url);
    }

    @Override
    public final RequestBody buildBody() {
        return null;
    }

    @Override
    public final Request buildRequest(RequestBody body) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Composed from baseUrl, not from url, so building twice doesn't append the parameters
        // twice; the result also replaces the url field.
        url = CacheKeyGenerator.createKey(baseUrl, params.urlParams);
        return builder.get().url(url).tag(tag).build();
    }
}
