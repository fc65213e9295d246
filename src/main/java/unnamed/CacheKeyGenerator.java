/*
 * Appends every parameter value to the URL, encoded with URLEncoder. The resulting string serves
 * as both the address and the cache key.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Builds the full address of a request from its base URL and URL parameters; the same string is
 * the request's cache key.
 */
public final class CacheKeyGenerator {

    public static String createKey(String url, Map<String, List<String>> params) {
        StringBuilder builder = new StringBuilder(url);
        // Parameters join an existing query with '&', or start one with '?'.
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        // A key is repeated once per value, and a key with an empty list adds nothing. The order
        // follows the map's iteration order. Example: "u?a=1" with b mapped to ["x y", "z"] gives
        // "u?a=1&b=x+y&b=z".
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.append(separator);
                separator = '&';
                try {
                    builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    builder.append('=');
                    builder.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform supports UTF-8, so this is not reached.
                    throw new AssertionError(e);
                }
            }
        }
        return builder.toString();
    }
}
