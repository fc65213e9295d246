/*
 * Iterator base over positions 0 to size-1, where subclasses read and remove items by index and
 * this class keeps the cursor. remove steps the cursor back onto the removed slot and shrinks
 * size, so the next call to next reads the item that moved into it. remove is allowed once per
 * next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator<T> implements Iterator<T> {
    public int index;
    public int size;
    public boolean canRemove;

    public abstract T getItem(int i);

    public abstract void removeItemAt(int i);

    public IndexedIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T item = getItem(this.index);
        this.index++;
        this.canRemove = true;
        return item;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        int i = this.index - 1;
        this.index = i;
        removeItemAt(i);
        this.size--;
        this.canRemove = false;
    }
}
