/*
 * Hands out the same iterator on every call, so the sequence can be walked once; a second walk
 * resumes where the first stopped.
 */
package unnamed;

import java.util.Iterator;

/**
 * A sequence over an existing iterator.
 */
public final class IteratorSequence<T> implements Sequence<T> {
    public final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        return iterator;
    }
}
