/*
 * A callback that takes no arguments and returns nothing.
 */
package unnamed;

/**
 * Called on each scroll change (ScrollListener).
 */
public interface ScrollCallback {

    void invoke();
}
