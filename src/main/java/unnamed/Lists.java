/*
 * Static list helpers that build ArrayLists from an iterator or from varargs, and that view a list
 * as consecutive fixed-size chunks. Partition works out each chunk on demand as a subList of the
 * backing list, so no elements are copied into the chunks. RandomAccessPartition differs only by
 * carrying the RandomAccess marker.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.primitives.Ints;

import java.math.RoundingMode;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class Lists {
    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
        ArrayList<E> list = new ArrayList();
        Iterators.addAll(list, elements);
        return list;
    }

    /**
     * A null list or a non-positive size fails here, since size is both the chunk length and the
     * divisor in size().
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        Objects.requireNonNull(list);
        NullChecks.checkArgument(size > 0);
        // The returned view carries over the source list's RandomAccess marker.
        if (list instanceof RandomAccess) {
            return new RandomAccessPartition(list, size);
        }
        return new Partition(list, size);
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        int capacity = elements.length;
        NullChecks.checkNonnegative(capacity, "arraySize");
        // Leaves headroom of 5 plus a tenth of the element count.
        ArrayList<E> list = new ArrayList(Ints.saturatedCast(((long) capacity) + 5 + (((long) capacity) / 10)));
        // For 20 elements the capacity above is 20 + 5 + 20/10 = 27; the long arithmetic and
        // saturatedCast clamp at Integer.MAX_VALUE instead of overflowing.
        Collections.addAll(list, elements);
        return list;
    }

    public static class Partition<T> extends AbstractList<List<T>> {
        public final List<T> list;
        public final int size;

        public Partition(List<T> list, int size) {
            this.list = list;
            this.size = size;
        }

        @Override
        public final List<T> get(int index) {
            NullChecks.checkIndex(index, size());
            // The start is the chunk index times the chunk length, and the end is clipped to the
            // list length: with 7 elements and size 3, chunk 2 is subList(6, 7).
            int start = this.size * index;
            return this.list.subList(start, Math.min(this.size + start, this.list.size()));
        }

        @Override
        public final int size() {
            // Rounding up counts a short final chunk, so 7 elements in chunks of 3 give 3 chunks.
            return IntMath.divide(this.list.size(), this.size, RoundingMode.CEILING);
        }

        @Override
        public final boolean isEmpty() {
            // This is empty exactly when the backing list is, which agrees with size() returning
            // zero.
            return this.list.isEmpty();
        }
    }

    public static final class RandomAccessPartition<T> extends Partition<T> implements RandomAccess {
        public RandomAccessPartition(List<T> list, int size) {
            super(list, size);
        }
    }
}
