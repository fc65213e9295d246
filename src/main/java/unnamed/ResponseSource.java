package unnamed;

import java.io.InputStream;

import org.eclipse.jetty.io.Buffer;
import org.eclipse.jetty.util.resource.Resource;

/**
 * Contract for a response: its body stream and length, a media-type Resource, and separate buffers
 * for response headers, request headers, headers, trailers and timestamps.
 */
public interface ResponseSource {
    InputStream getInputStream();

    long getContentLength();

    Resource getMediaType();

    Buffer getResponseHeaders();

    Buffer getRequestHeaders();

    Buffer getHeaders();

    Buffer getTrailers();

    Buffer getTimestamps();
}
