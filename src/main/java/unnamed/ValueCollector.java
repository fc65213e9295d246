package unnamed;

/** Picks the values that a factory may use (see AllowedValueCollector). */
public interface ValueCollector {
}
