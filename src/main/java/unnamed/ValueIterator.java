/*
 * Adapts an iterator over Map.Entry elements into an iterator over their values. hasNext and
 * remove pass straight through to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class ValueIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> had_removedActiveItem;

    public ValueIterator(Iterator<? extends F> it) {
        Objects.requireNonNull(it);
        this.had_removedActiveItem = it;
    }

    @Override // java.util.Iterator
    public final T next() {
        // Each element must be a Map.Entry, or the cast throws ClassCastException.
        return (T) ((Map.Entry) this.had_removedActiveItem.next()).getValue();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.had_removedActiveItem.remove();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.had_removedActiveItem.hasNext();
    }
}
