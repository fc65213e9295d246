/*
 * A single method returns true to keep an element and false to drop it.
 */
package unnamed;

/**
 * A test on one element, deciding whether a filtered view includes it.
 */
public interface FilterPredicate<T> {
    boolean apply(T input);
}
