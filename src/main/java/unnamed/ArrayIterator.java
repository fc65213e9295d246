/*
 * Walks an array from front to back as an Iterator over the caller's own array, which is stored by
 * reference and not copied. position is the index of the next element to return, and it is public,
 * so outside code can move it. Removal is refused.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, KeyedCollection
{
    public int position;
    public final T[] items;

    public ArrayIterator(T[] value)
    {
        super();
        NullChecks.checkNotNull(value, "array");
        position = 0;
        items = value;
    }

    @Override
    public final boolean hasNext()
    {
        return position < items.length;
    }

    @Override
    public final T next()
    {
        try
        {
            return items[position++];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            // Undoes the increment from the failed read, so position stays at items.length and
            // hasNext keeps returning false.
            position--;
            throw new NoSuchElementException(ex.getMessage());
        }
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
