/*
 * Base for read-only iterators: subclasses supply hasNext and next, and the final remove always
 * throws.
 */
package unnamed;

import java.util.Iterator;

/** Iterator over a read-only collection: remove always throws. */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {

    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
