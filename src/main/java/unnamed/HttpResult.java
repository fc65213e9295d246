/*
 * Immutable HTTP response snapshot; a null headers map becomes an empty map and a null body an
 * empty string, while message and url are kept as given, null included.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpResult {
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final String body;
    public final String url;

    public HttpResult(int code, String message, Map<String, List<String>> headers, String body, String url) {
        this.code = code;
        this.message = message;
        this.headers = headers != null ? headers : Collections.emptyMap();
        this.body = body != null ? body : "";
        this.url = url;
    }
}
