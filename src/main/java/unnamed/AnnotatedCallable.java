package unnamed;

import kotlin.reflect.KAnnotatedElement;

/**
 * Represents a callable operation which can be annotated.
 */
public interface AnnotatedCallable<R> extends KAnnotatedElement {

    /**
     * Returns an untyped Object even though the interface is generic in R.
     */
    Object call();
}
