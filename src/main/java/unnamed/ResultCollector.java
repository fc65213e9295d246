/*
 * Immutable random-access list base. The public factories, fromArray aside, reject nulls and wrap
 * a backing array in EmptyData, with the shared EmptyData.EMPTY standing for every empty list.
 * Lookup, sub-lists, equality and hashing are built on size() and get(i) alone. Option is the
 * read-only two-way iterator, and OutputBuffer collects elements and then wraps its array without
 * copying it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Read-only list whose elements are fixed when it is built. Null elements are rejected by of,
 * copyOf and OutputBuffer; every mutator throws UnsupportedOperationException.
 */
public abstract class ResultCollector<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

    /** Iterator over the empty list. */
    public static final Option<Object> EMPTY_OPTION = new Option<>(new EmptyData<>(new Object[0], 0), 0);

    public static <E> ResultCollector<E> of(E element) {
        return fromArray(new Object[] {Objects.requireNonNull(element)}, 1);
    }

    /** Copies the elements sorted by the comparator; equal elements keep their order. */
    public static <E> ResultCollector<E> of(Comparator<? super E> comparator, Collection<? extends E> elements) {
        // Collection.toArray returns an array the list can own; elements are checked before
        // sorting, so a null fails with its index rather than inside the comparator.
        Object[] array = elements.toArray();
        for (int i = 0; i < array.length; i++) {
            Checks.checkElementNotNull(array[i], i);
        }
        // The raw cast lets an Object array be sorted by the element comparator; a comparator that
        // cannot take an element throws ClassCastException here.
        Arrays.sort(array, (Comparator) comparator);
        return fromArray(array, array.length);
    }

    /** A ResultCollector is returned as is; anything else is copied. */
    public static <E> ResultCollector<E> copyOf(Collection<? extends E> elements) {
        if (elements instanceof ResultCollector) {
            // Already immutable, so the same instance is shared and only the element type is cast.
            return (ResultCollector<E>) elements;
        }
        Object[] array = elements.toArray();
        for (int i = 0; i < array.length; i++) {
            Checks.checkElementNotNull(array[i], i);
        }
        return fromArray(array, array.length);
    }

    /** Wraps the first length slots of the array without copying them; the caller gives up the array. */
    public static <E> ResultCollector<E> fromArray(Object[] elements, int length) {
        // Every empty result is the single shared EMPTY, whatever array was passed.
        if (length == 0) {
            return EmptyData.EMPTY;
        }
        return new EmptyData<>(elements, length);
    }

    @Override
    public UnmodifiableIterator<E> unmodifiableIterator() {
        return listIterator();
    }

    @Override
    public Option<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public Option<E> listIterator(int index) {
        // index may equal size(), which gives an iterator placed after the last element, as
        // ListIterator allows.
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size());
        }
        return new Option<>(this, index);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public int indexOf(Object object) {
        // A null argument is never found, which fits lists that hold no nulls.
        if (object != null) {
            for (int i = 0; i < size(); i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object != null) {
            for (int i = size() - 1; i >= 0; i--) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public ResultCollector<E> subList(int fromIndex, int toIndex) {
        // Throws IndexOutOfBoundsException unless 0 <= fromIndex <= toIndex <= size().
        Objects.checkFromToIndex(fromIndex, toIndex, size());
        // Copies the range into a new list that does not follow this one: fromIndex 2 and toIndex
        // 5 give elements 2, 3 and 4, and an empty range gives EMPTY.
        Object[] array = new Object[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            array[i - fromIndex] = get(i);
        }
        return fromArray(array, array.length);
    }

    @Override
    public final ResultCollector<E> asList() {
        return this;
    }

    /**
     * The mutators are final and always throw, so no subclass can make the list writable.
     */
    @Deprecated
    @Override
    public final boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equal to any List with the same elements in the same order, whatever its implementation.
        if (!(object instanceof List)) {
            return false;
        }
        List<?> other = (List<?>) object;
        if (other.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (!Objects.equals(get(i), other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        for (int i = 0; i < size(); i++) {
            // Uses the List.hashCode formula, so equal lists hash alike: element hashes 1 and 2
            // give 31*(31*1+1)+2 = 994. It relies on every element being non-null.
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }

    /** List iterator over a ResultCollector, starting at a given index. */
    public static final class Option<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
        public final ResultCollector<E> list;
        /**
         * Index of the element that next() returns; previous() returns the one before it.
         */
        public int position;

        public Option(ResultCollector<E> list, int position) {
            this.list = list;
            this.position = position;
        }

        @Override
        public boolean hasNext() {
            return position < list.size();
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Returns the element at position, then moves past it.
            return list.get(position++);
        }

        @Override
        public boolean hasPrevious() {
            return position > 0;
        }

        @Override
        public E previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            // Moves back first, so next() followed by previous() returns the same element twice.
            return list.get(--position);
        }

        @Override
        public int nextIndex() {
            return position;
        }

        @Override
        public int previousIndex() {
            return position - 1;
        }

        @Deprecated
        @Override
        public void set(E e) {
            throw new UnsupportedOperationException();
        }

        @Deprecated
        @Override
        public void add(E e) {
            throw new UnsupportedOperationException();
        }
    }

    /** Builder: elements are appended in order and build() wraps them in a ResultCollector. */
    public static final class OutputBuffer<E> extends ImmutableCollection.ArrayBuilder<E> {

        @Override
        public OutputBuffer<E> add(E element) {
            // append comes from ArrayBuilder, whose contents array and size build() reads.
            append(element);
            return this;
        }

        public ResultCollector<E> build() {
            // Later adds copy the array first, so the built list never changes.
            forceCopy = true;
            // contents is shared with the list rather than copied; building before any add gives
            // EMPTY.
            return fromArray(contents, size);
        }
    }
}
