/*
 * Builds the OkHttp request from the FormRequest state: every header, the given body as a POST,
 * the URL and the tag.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request whose parameters go as a form body (see FormRequest).
 */
public final class FormPostRequest<T> extends FormRequest<T, FormPostRequest<T>> {

    public FormPostRequest(String url) {
        super(url);
    }

    @Override
    public final Request buildRequest(RequestBody body) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            // header replaces any value of the same name already set on the builder.
            builder.header(header.getKey(), header.getValue());
        }
        return builder.post(body).url(url).tag(tag).build();
    }
}
