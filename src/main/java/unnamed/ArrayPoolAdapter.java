/*
 * Lets a pool handle every primitive array type through Object, since those arrays share no common
 * element type.
 */
package unnamed;

/**
 * Describes one primitive array type to an array pool: its name, how to measure and make an
 * array, and how many bytes one element takes.
 */
public interface ArrayPoolAdapter<T> {
    String getName();

    int getArrayLength(Object array);

    Object newArray(int length);

    int getCount();
}
