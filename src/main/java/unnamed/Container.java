/*
 * An abstract indexed collection whose subclasses supply size, itemAt and removeAt. The inner
 * iterator is built on those three methods, and the nested stream adds a bounds-checked seek to
 * ByteArrayInputStream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An indexed store of items: itemAt and removeAt by index, with RefreshContr iterating over it by
 * index. SeekableStream is a byte stream that can seek back and forth.
 */
public abstract class Container<K, V> {
    public abstract int size();

    public abstract Object itemAt(int index);

    public abstract void removeAt(int index);

    /**
     * Iterates over indices 0..size-1 of the enclosing container; remove drops the last item
     * returned.
     */
    public abstract class RefreshContr<T> implements Iterator<T> {
        public int size;
        public int index;
        public boolean canRemove;

        public RefreshContr() {
            // size is captured once, so the iterator walks the items present at creation, and only
            // its own remove moves the bound.
            this.size = Container.this.size();
        }

        public abstract T extractComponents(int index);

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T value = extractComponents(index);
            index++;
            canRemove = true;
            return value;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Steps back to the removed slot, where the next item shifts in, so next returns that
            // item. For example, after next returns index 2 (index is now 3), remove sets index to
            // 2 and size from 5 to 4.
            index--;
            size--;
            // Cleared so that remove cannot run twice for a single next.
            canRemove = false;
            Container.this.removeAt(index);
        }
    }

    /**
     * A stream over a byte array whose read position can be set with seek.
     */
    public static class SeekableStream extends ByteArrayInputStream {
        public SeekableStream(byte[] bytes) {
            super(bytes);
        }

        public void seek(long position) throws IOException {
            // count is the number of valid bytes; seeking to exactly count is allowed and leaves
            // nothing to read.
            if (position < 0 || position > count) {
                throw new IOException("Invalid seek position " + position);
            }
            // The cast cannot lose value, since position was checked against count, which is an
            // int.
            pos = (int) position;
        }
    }
}
