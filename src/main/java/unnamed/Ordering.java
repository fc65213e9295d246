/*
 * Comparator base class with two helpers: from() returns an existing Ordering as it is and wraps
 * any other comparator, and reverse() wraps this ordering in a ReverseOrdering.
 */
package unnamed;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {

    @Override
    public abstract int compare(T left, T right);

    public static <C> Ordering<C> from(Comparator<C> comparator) {
        return (comparator instanceof Ordering)
                ? (Ordering<C>) comparator
                : new ComparatorOrdering(comparator);
    }

    public <S extends T> Ordering<S> reverse() {
        return new ReverseOrdering<S>(this);
    }
}
