/*
 * Adds no behaviour of its own and only passes the request up to Task3.
 */
package unnamed;

/**
 * The policy that requests first and falls back to the cache on failure; the request itself runs
 * as in Task3.
 */
public final class CacheFirstPolicy<T> extends Task3<T> {

    public CacheFirstPolicy(BaseRequest<T, ? extends BaseRequest> request) {
        super(request);
    }
}
