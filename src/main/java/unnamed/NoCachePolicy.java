/*
 * Adds nothing to Task3; it only passes the request to Task3's constructor.
 */
package unnamed;

/**
 * The default cache policy: the request goes to the network as in Task3; caching by the response
 * headers is BaseRequest2.saveCacheEntry's part.
 */
public final class NoCachePolicy<T> extends Task3<T> {

    public NoCachePolicy(BaseRequest<T, ? extends BaseRequest> request) {
        super(request);
    }
}
