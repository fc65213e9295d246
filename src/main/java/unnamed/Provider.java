/*
 * Declares a single getter for supplied values of type T.
 */
package unnamed;

/**
 * Supplies a value on demand.
 */
public interface Provider<T> {
    T get();
}
