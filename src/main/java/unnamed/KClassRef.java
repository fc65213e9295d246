package unnamed;

/**
 * A class as seen by Kotlin reflection; it owns the members declared in it.
 */
public interface KClassRef<T> extends ContextHolder3 {
}
