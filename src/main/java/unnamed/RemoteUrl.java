/*
 * Immutable wrapper around a non-null URL; a null argument throws NullPointerException when the
 * object is built.
 */
package unnamed;

import java.net.URL;
import java.util.Objects;

/**
 * A URL model for network loaders.
 */
public final class RemoteUrl {
    public final URL url;

    public RemoteUrl(URL url) {
        this.url = Objects.requireNonNull(url, "Argument must not be null");
    }
}
