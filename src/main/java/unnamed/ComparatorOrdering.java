/*
 * Adapts a plain Comparator to an Ordering by passing each comparison to it.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

/**
 * An Ordering that compares with a given Comparator.
 */
public final class ComparatorOrdering<T> extends Ordering<T> implements Serializable {
    public final Comparator<T> comparator;

    public ComparatorOrdering(Comparator<T> comparator) {
        // A null comparator fails here, at construction, rather than at the first compare.
        this.comparator = Objects.requireNonNull(comparator);
    }

    @Override
    public final int compare(T left, T right) {
        return comparator.compare(left, right);
    }
}
