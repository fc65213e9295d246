package unnamed;

/**
 * A property whose value is of type V.
 */
public interface ValueSupplier<V> extends AnnotatedCallable<V> {
}
