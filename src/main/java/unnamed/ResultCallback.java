package unnamed;

/**
 * Marker interface with no methods; R only types implementations.
 */
public interface ResultCallback<R> {
}
