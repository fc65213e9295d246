/*
 * Compares values by mapping each one through function and comparing the results with ordering.
 */
package unnamed;

import java.util.Comparator;
import java.util.function.Function;

/** Orders values by a key taken from each one; the keys are compared with the given ordering. */
public final class Codec<F, T> extends Ordering<F> {
    public final Comparator<? super T> ordering;
    public final Function<F, ? extends T> function;

    public Codec(Comparator<? super T> ordering, Function<F, ? extends T> function) {
        this.ordering = ordering;
        this.function = function;
    }

    @Override
    public int compare(F left, F right) {
        // The key is computed afresh on each comparison; with String::length and natural order,
        // "ab" comes before "abc".
        return ordering.compare(function.apply(left), function.apply(right));
    }
}
