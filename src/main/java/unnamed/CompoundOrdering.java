/*
 * Ordering that chains two comparators: the second is consulted only when the first reports a tie.
 * Equality, hashing and the text form all follow the comparator array, so two instances built from
 * equal comparators in the same order are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering<T> extends Ordering<T> implements Serializable {
    public final Comparator<? super T>[] comparators;

    public CompoundOrdering(Comparator<? super T> comparator, Comparator<? super T> comparator2) {
        this.comparators = new Comparator[]{comparator, comparator2};
    }

    @Override
    public final int compare(T obj, T obj2) {
        // Walks the comparators in array order and returns the first non-zero result; if every
        // comparator returns 0, the pair is treated as equal and 0 is returned.
        int i = 0;
        while (true) {
            Comparator<? super T>[] comparatorArr = this.comparators;
            if (i >= comparatorArr.length) {
                return 0;
            }
            int compare = comparatorArr[i].compare(obj, obj2);
            if (compare != 0) {
                return compare;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundOrdering) {
            return Arrays.equals(this.comparators, ((CompoundOrdering) obj).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.comparators);
        // The extra 19 characters of capacity cover the 18-character "Ordering.compound(" prefix
        // plus the closing parenthesis.
        return new StringBuilder(String.valueOf(arrays).length() + 19).append("Ordering.compound(").append(arrays).append(")").toString();
    }
}
