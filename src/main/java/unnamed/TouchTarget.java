/*
 * Holds one replaceable callback, which is null until an owner sets it.
 */
package unnamed;

/** An owner whose callback hears each touch of its view (TouchDispatcher's modes other than 0). */
public class TouchTarget {
    public Callback callback;

    public interface Callback {
        void onTouched();
    }
}
