/*
 * Static initialization sets a zero default flag, reads the default client config and requires the
 * shared HTTP client instance to be non-null.
 */
package unnamed;

import java.util.Objects;

public final class ClientHolder {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Object configuration = ClientConfig.DEFAULT;
        Objects.requireNonNull(HttpClientHolder2.InstanceHolder.instance);
        // always throws, so loading this class fails
        Objects.requireNonNull(null, "please call OkGo.getInstance().init() first in application!");
    }
}
