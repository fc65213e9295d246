/*
 * One-method interface, usable as a lambda, that reports a size.
 */
package unnamed;

/** Gives a {@link ValueBox} its size. */
public interface ValueSource {
    int getSize();
}
