/*
 * Base for URL handlers: resolve rejects a null or unaccepted URL, rewrites an accepted one, and
 * derives the cache key from the rewritten form through normalize unless toCacheKey is overridden.
 */
package unnamed;

import java.util.Objects;

public abstract class UrlResolver {
    public abstract boolean accepts(String url);

    public final boolean isAccepted(String url) {
        return accepts(url);
    }

    public abstract String rewrite(String url) throws ContentException;

    public abstract String normalize(String url);

    public String toCacheKey(String mediaWriter) {
        return normalize(mediaWriter);
    }

    public Config resolve(String url, String mediaId) throws ContentException {
        String rewritten;
        Objects.requireNonNull(url, "URL cannot be null");
        if (!accepts(url)) {
            throw new ContentException("URL not accepted: " + url);
        }
        rewritten = rewrite(url);
        // Config keeps the original URL alongside the rewritten one; mediaId is not used in this
        // method.
        return new Config(url, toCacheKey(rewritten), rewritten);
    }
}
