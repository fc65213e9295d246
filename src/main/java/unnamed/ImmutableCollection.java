/*
 * Base for collections that cannot change after creation: every mutating Collection method throws
 * UnsupportedOperationException, and subclasses supply size, contains and iteration. toArray
 * either copies a subclass's backing array range directly or falls back to copyInto, which walks
 * the iterator. The nested builders collect elements in a growable array, and the growth rule in
 * expandedCapacity is also used by other code.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class ImmutableCollection<E> extends AbstractCollection<E>
        implements Serializable {

    public static final Object[] EMPTY_ARRAY = {};

    @Override
    public final Object[] toArray() {
        // The zero-length EMPTY_ARRAY makes toArray(T[]) allocate a fresh Object[] of exactly
        // size(); for an empty collection EMPTY_ARRAY itself is returned.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        Objects.requireNonNull(other);
        int size = size();
        // A too-small array is replaced, an exact fit is filled in place, and a larger one gets
        // null right after the last element, e.g. size 3 into length 5 sets index 3 to null.
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // Copies the range from internalArrayStart up to internalArrayEnd straight out of
                // the backing array, using the caller's array type.
                return Arrays.copyOfRange(
                        internal, internalArrayStart(), internalArrayEnd(), (Class<? extends T[]>) other.getClass());
            }
            other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    /**
     * A null return keeps toArray from calling the two range methods, which is why their defaults
     * may throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * An empty collection maps to the shared EmptyData.EMPTY; otherwise a toArray snapshot is
     * wrapped with its full length.
     */
    public ResultCollector<E> asList() {
        if (isEmpty()) {
            return EmptyData.EMPTY;
        }
        Object[] elements = toArray();
        return ResultCollector.fromArray(elements, elements.length);
    }

    public abstract boolean isPartialView();

    public abstract static class ArrayBuilder<E> extends Builder<E> {
        public Object[] contents;
        public int size;
        public boolean forceCopy;

        public ArrayBuilder() {
            NullChecks.checkNonnegative(4, "initialCapacity");
            this.contents = new Object[4];
            this.size = 0;
        }

        /**
         * All elements are null-checked before any copy, so a null at index i fails with nothing
         * appended.
         */
        public final Builder<E> addAll(E... elements) {
            int length = elements.length;
            for (int i = 0; i < length; i++) {
                Checks.checkElementNotNull(elements[i], i);
            }
            ensureCapacity(size + length);
            System.arraycopy(elements, 0, contents, size, length);
            size += length;
            return this;
        }

        public final ArrayBuilder<E> append(E element) {
            Objects.requireNonNull(element);
            ensureCapacity(size + 1);
            contents[size++] = element;
            return this;
        }

        /**
         * For an ImmutableCollection, capacity is reserved first and copyInto writes straight into
         * contents, returning the new size; other iterables go through add one at a time.
         */
        public final Builder<E> addAll(Iterable<? extends E> elements) {
            if (elements instanceof Collection<?>) {
                Collection<?> collection = (Collection<?>) elements;
                ensureCapacity(size + collection.size());
                if (collection instanceof ImmutableCollection<?>) {
                    ImmutableCollection<?> immutableCollection = (ImmutableCollection<?>) collection;
                    size = immutableCollection.copyInto(contents, size);
                    return this;
                }
            }
            for (E element : elements) {
                add(element);
            }
            return this;
        }

        /** Grows the backing array, or copies it when a copy is forced, to hold minCapacity elements. */
        public final void ensureCapacity(int minCapacity) {
            // With enough capacity and forceCopy set, contents is cloned instead; either way a
            // fresh array now backs the builder, so the flag is cleared.
            if (contents.length < minCapacity) {
                contents = Arrays.copyOf(contents, Builder.expandedCapacity(contents.length, minCapacity));
            } else if (!forceCopy) {
                return;
            } else {
                contents = contents.clone();
            }
            forceCopy = false;
        }


    }

    @Override
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }

    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    @Override
    public abstract boolean contains(Object object);

    /**
     * Returns the index after the last written element, usable as the new size; dst must have room
     * from offset on.
     */
    public int copyInto(Object[] dst, int offset) {
        for (E e : this) {
            dst[offset++] = e;
        }
        return offset;
    }
    public abstract static class Builder<E> {

        public abstract Builder<E> add(E element);

        public static int expandedCapacity(int oldCapacity, int minCapacity) {
            if (minCapacity < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            // careful of overflow!
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // The sum can wrap past Integer.MAX_VALUE to a negative value, which is clamped to
            // MAX_VALUE.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            return newCapacity;
        }

    }
}
