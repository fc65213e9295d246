package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stands for a resource that cannot be read: unknown length, not seekable, and every open fails.
 */
public final class UnreadableResource extends BaseResource {
    public String badResource;

    public UnreadableResource(URL url, String badResource) {
        super(url, null);
        this.badResource = badResource;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public InputStream openStream() throws FileNotFoundException {
        // The stored badResource becomes the exception message.
        throw new FileNotFoundException(badResource);
    }

    @Override
    public String toString() {
        return url + "; BadResource=" + badResource;
    }
}
