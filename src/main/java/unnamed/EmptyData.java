/*
 * A fixed list over the front of an array: get checks indexes against size, and the internal-array
 * methods let bulk copies take the slice from 0 to size directly.
 */
package unnamed;

import java.util.Objects;

/** Array-backed ResultCollector holding the first size slots of array; EMPTY is the shared empty list. */
public final class EmptyData<E> extends ResultCollector<E> {
    /**
     * Raw-typed and shared; with size 0, every get throws.
     */
    public static final EmptyData EMPTY = new EmptyData<>(new Object[0], 0);

    public final transient Object[] array;
    public final transient int size;

    /**
     * The array is stored as passed, not copied, and size may be less than its length; get and
     * copyInto touch only slots below size.
     */
    public EmptyData(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public E get(int index) {
        // Throws IndexOutOfBoundsException for an index below 0 or at size or above: index 3 with
        // size 3 throws even when the array is longer.
        Objects.checkIndex(index, size);
        return (E) array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return size;
    }

    @Override
    public int copyInto(Object[] dst, int offset) {
        System.arraycopy(array, 0, dst, offset, size);
        // Returns the next free slot in dst: offset 4 and size 3 fill slots 4 to 6 and return 7.
        return offset + size;
    }
}
