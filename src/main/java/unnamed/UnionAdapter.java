/*
 * The conversion may throw any Exception, which the caller has to handle.
 */
package unnamed;

import okhttp3.Response;

/**
 * Converts a request's HTTP response into its result value.
 */
public interface UnionAdapter {
    Object source(Response response) throws Exception;
}
