package unnamed;

import org.eclipse.jetty.io.BufferCache;

/**
 * Registers the HTTP version strings together with their ordinal values.
 */
public final class HttpProtocols {
  public static final BufferCache factory = new BufferCache();

  public static final BufferCache.CachedBuffer out10;
  public static final BufferCache.CachedBuffer string11;
  static {
    // Registered first, with ordinal 9, and kept in no field.
    factory.add("", 9);
    out10 = factory.add("HTTP/1.0", 10);
    string11 = factory.add("HTTP/1.1", 11);
  }
}
