package unnamed;

/**
 * The getter of a property, itself a callable.
 */
public interface ValueAccessor extends AnnotatedCallable {
}
