/*
 * Jetty BufferCache pre-filled with common HTTP header values, each given an ordinal from 1 to 11;
 * CLOSE and KEEP_ALIVE are also kept as fields for direct use.
 */
package unnamed;

import org.eclipse.jetty.io.BufferCache;

public final class HttpHeaderValues extends BufferCache {
    public static final HttpHeaderValues INSTANCE = new HttpHeaderValues();
    /**
     * Static initialisers run in textual order, so INSTANCE exists here and "close" takes ordinal
     * 1 before the static block runs.
     */
    public static final BufferCache.CachedBuffer CLOSE = INSTANCE.add("close", 1);
    public static final BufferCache.CachedBuffer KEEP_ALIVE;

    static {
        INSTANCE.add("chunked", 2);
        INSTANCE.add("gzip", 3);
        INSTANCE.add("identity", 4);
        KEEP_ALIVE = INSTANCE.add("keep-alive", 5);
        INSTANCE.add("100-continue", 6);
        INSTANCE.add("102-processing", 7);
        INSTANCE.add("TE", 8);
        INSTANCE.add("bytes", 9);
        INSTANCE.add("no-cache", 10);
        INSTANCE.add("Upgrade", 11);
    }
}
