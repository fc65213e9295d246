package unnamed;

import org.eclipse.jetty.io.BufferCache;

/**
 * Fills one shared Jetty BufferCache with nine HTTP method names keyed 1 to 9; METHODS is declared
 * first so it exists when GET is added, and the rest follow in the static block.
 */
public final class HttpMethods {
    public static final BufferCache METHODS = new BufferCache();
    public static final BufferCache.CachedBuffer GET = HttpMethods.METHODS.add("GET", 1);

    static {
        METHODS.add("POST", 2);
        METHODS.add("HEAD", 3);
        METHODS.add("PUT", 4);
        METHODS.add("OPTIONS", 5);
        METHODS.add("DELETE", 6);
        METHODS.add("TRACE", 7);
        METHODS.add("CONNECT", 8);
        METHODS.add("MOVE", 9);
    }
}
