package unnamed;

import java.util.NoSuchElementException;

/**
 * Yields value exactly once. After that hasNext is false and next throws, even when value is null.
 */
public final class SingleElementIterator extends AbstractIterator<Object> {
    public final Object value;
    public boolean consumed;

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }

    public SingleElementIterator(Object obj) {
        this.value = obj;
    }
}
