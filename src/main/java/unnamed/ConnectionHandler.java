package unnamed;

/** The replaceable handler of a {@link Connection}; its callers call nothing on it. */
public interface ConnectionHandler {
}
