/*
 * Declares an unchecked exception that adds no fields or constructors of its own to
 * RuntimeException.
 */
package unnamed;

final public class AppRuntimeException2 extends RuntimeException {
}
