/*
 * Declares a named predicate over objects: accepts tests a value, and getName returns the name.
 */
package unnamed;

import kotlin.reflect.KAnnotatedElement;

public interface NamedMatcher<T> extends ContextHolder3, KAnnotatedElement {
    boolean accepts(Object obj);

    String getName();
}
