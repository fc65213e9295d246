/*
 * A Jetty URL resource that always presents as missing. exists is false and length is -1. Opening
 * it throws FileNotFoundException carrying the badResource text, which toString also appends after
 * the URL.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import org.eclipse.jetty.util.resource.URLResource;

public final class UnreadableResource extends URLResource {
    public String badResource;

    public UnreadableResource(URL url, String badResource) {
        super(url, null);
        this.badResource = badResource;
    }

    @Override
    public boolean exists() {
        return false;
    }

    @Override
    public long length() {
        return -1;
    }

    @Override
    public InputStream getInputStream() throws FileNotFoundException {
        throw new FileNotFoundException(badResource);
    }

    @Override
    public String toString() {
        return _url + "; BadResource=" + badResource;
    }
}
