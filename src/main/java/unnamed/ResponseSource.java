package unnamed;

import java.io.InputStream;

/**
 * Accessors for a response body stream, its length, media type, and several header and timestamp
 * sets.
 */
public interface ResponseSource {
    InputStream getInputStream();

    long getContentLength();

    JarLoader getMediaType();

    ResourceSource getResponseHeaders();

    ResourceSource getRequestHeaders();

    ResourceSource getHeaders();

    ResourceSource getTrailers();

    ResourceSource getTimestamps();
}
