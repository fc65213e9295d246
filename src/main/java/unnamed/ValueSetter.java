/*
 * Single-method callback that receives a value of type T.
 */
package unnamed;

public interface ValueSetter<T> {
    void setValue(T value);
}
