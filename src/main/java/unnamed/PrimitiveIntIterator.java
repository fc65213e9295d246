/*
 * Lets int-producing iterators serve as Iterator<Integer>: next boxes nextValue, and remove always
 * throws.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator over ints; subclasses supply nextValue.
 */
public abstract class PrimitiveIntIterator implements Iterator<Integer>, KeyedCollection {
    public abstract int nextValue();

    @Override
    public final Integer next() {
        return nextValue();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
