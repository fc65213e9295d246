/*
 * Declares a count, a name, index lookup for an item, and array creation for items of type T.
 */
package unnamed;

public interface IndexedNames<T> {

    int getCount();

    String getName();

    int indexOf(T item);

    T newArray(int size);
}
