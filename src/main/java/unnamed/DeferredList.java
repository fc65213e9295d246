/*
 * Keeps a duplicate-free list of non-null items that can have items removed while it is being
 * iterated. A removal made while any iterator is open nulls the slot and sets dirty. Iterators
 * skip nulls, and when the last open one finishes it compacts the backing list. size counts live
 * items only, so during iteration it can be lower than __items.size().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DeferredList<E> implements Iterable<E> {
    // Removals during iteration only null out the slot; the list is compacted when the last iterator ends.

    public final ArrayList<E> __items = new ArrayList<>();
    public boolean dirty;
    /**
     * Count of iterators not yet released; remove2 shrinks the list directly only when this is
     * zero.
     */
    public int iterating;
    public int size;

    public final boolean remove2(E item) {
        if (item == null) return false;
        int i = __items.indexOf(item);
        if (i == -1) return false;

        if (iterating == 0) {
            __items.remove(i);
        } else {
            dirty = true;
            __items.set(i, null);
        }

        size--;
        return true;
    }

    public final boolean add(E item) {
        // contains uses equals, so an item equal to one already held is rejected.
        if (item == null || __items.contains(item))
            return false;
        __items.add(item);
        size++;
        return true;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final Iterator<E> iterator() {
        return new DeferredIterator();
    }

    public final class DeferredIterator implements Iterator<E> {
        public int cursor;
        public boolean closed;
        /**
         * Length of the list when the iterator was created, so items added during iteration are
         * not visited.
         */
        public int end;

        public final void release() {
            // Makes repeated calls after exhaustion decrement iterating only once.
            if (closed) return;
            closed = true;
            if (--iterating <= 0 && dirty) {
                dirty = false;
                // Walks backwards so that removing one index does not shift the indices still to
                // be checked.
                for (int i = __items.size(); --i >= 0; ) {
                    if (__items.get(i) == null) __items.remove(i);
                }
            }
        }

        public DeferredIterator() {
            iterating++;
            this.end = __items.size();
        }

        @Override
        public final boolean hasNext() {
            int i = cursor;
            while (i < end && __items.get(i) == null) ++i;
            if (i >= end) {
                release();
                return false;
            }
            return true;
        }

        @Override
        public final E next() {
            while (cursor < end && __items.get(cursor) == null) {
                cursor++;
            }
            if (cursor >= end) {
                release();
                throw new NoSuchElementException();
            }
            return __items.get(cursor++);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
