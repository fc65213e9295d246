/*
 * Plain mutable holder for one cached reply, generic in the type of the converted value.
 */
package unnamed;

/**
 * A cached reply: its key, the converted value, when it expires (epoch ms) and the response
 * headers.
 */
public final class CacheEntry2<T> {
    public String key;
    public T data;
    public long expiration;
    public HttpHeaders responseHeaders;
}
