package unnamed;

/**
 * Registers the HTTP version strings together with their ordinal values.
 */
public final class HttpProtocols {
  public static final ProtocolFactory factory = new ProtocolFactory();

  public static final ProtocolFactory.Protocol out10;
  public static final ProtocolFactory.Protocol string11;
  static {
    // Registered first, with ordinal 9, and kept in no field.
    factory.create("", 9);
    out10 = factory.create("HTTP/1.0", 10);
    string11 = factory.create("HTTP/1.1", 11);
  }
}
