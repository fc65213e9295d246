/*
 * Subclass of ValueBox with no members of its own, so it behaves exactly as ValueBox.
 */
package unnamed;

public final class GenericHolder<V> extends ValueBox<V> {
}
