/*
 * Wraps an Ordering so that comparisons run in the opposite direction, with equality, hashing and
 * text all taken from the wrapped ordering.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    public final Ordering<? super T> original;

    public ReverseOrdering(Ordering<? super T> ordering) {
        Objects.requireNonNull(ordering);
        this.original = ordering;
    }

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // Swapping the arguments flips the sign: when the original ranks a before b, this ranks b
        // before a.
        return this.original.compare(t2, t);
    }

    @Override // unnamed.Ordering
    public final <S extends T> Ordering<S> reverse() {
        // Reversing twice hands back the wrapped ordering instead of stacking another wrapper.
        return (Ordering<S>) this.original;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            return this.original.equals(((ReverseOrdering) obj).original);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Negating keeps the hash consistent with equals while usually differing from the wrapped
        // ordering's hash.
        return -this.original.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        String valueOf = String.valueOf(this.original);
        // The extra ten characters exactly fit the ".reverse()" suffix.
        StringBuilder sb = new StringBuilder(valueOf.length() + 10);
        sb.append(valueOf);
        sb.append(".reverse()");
        return sb.toString();
    }
}
