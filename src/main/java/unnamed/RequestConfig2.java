/*
 * Holds request options mapped by Gson from JSON keys, with getters that fill in defaults. A
 * missing method or post type becomes "get" or "json". The timeout defaults to 10000 and the
 * buffer size to 0. Redirects stay on unless "redirect" is present and not 1.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public final class RequestConfig2 {
    @SerializedName("headers")
    private JsonElement headers;
    @SerializedName("body")
    private String body;
    @SerializedName("data")
    private JsonElement data;
    @SerializedName("postType")
    private String postType;
    @SerializedName("method")
    private String method;
    @SerializedName("redirect")
    private Integer redirect;
    @SerializedName("timeout")
    private Integer timeout;
    @SerializedName("buffer")
    private Integer bufferSize;

    /**
     * Checks "Content-Type" first and then "content-type". For "text/html; charset=GBK" the part "
     * charset=GBK" is split on "=", giving "GBK". If no charset part is found, the result is
     * UTF-8.
     */
    public final String getCharset() {
        final Map<String, String> headers = JsonUtils.toStringMap(this.headers);
        for (final String key : Arrays.asList("Content-Type", "content-type")) {
            if (headers.containsKey(key)) {
                final String header = headers.get(key);
                Objects.requireNonNull(header);
                for (final String str : header.split(";")) {
                    if (str.contains("charset=")) {
                        return str.split("=")[1];
                    }
                }
                // Only the first content type header found is consulted
                return "UTF-8";
            }
        }
        return "UTF-8";
    }

    public final boolean isRedirect() {
        // A missing value counts as 1, so only an explicit value such as 0 turns redirects off.
        return (this.redirect == null ? 1 : this.redirect) == 1;
    }

    public final Map<String, String> getHeaders() {
        // Converts the stored JSON headers again on every call.
        return JsonUtils.toStringMap(this.headers);
    }

    public final String getMethod() {
        return this.method == null || TextUtils.isEmpty(this.method) ? "get" : this.method;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getPostType() {
        return this.postType == null || TextUtils.isEmpty(this.postType) ? "json" : this.postType;
    }

    public final Integer getTimeout() {
        return this.timeout == null ? 10_000 : this.timeout;
    }

    public final int getBufferSize() {
        return this.bufferSize == null ? 0 : this.bufferSize;
    }

    public final JsonElement getData() {
        return this.data;
    }
}
