/*
 * Namespace for a one-method callback; dispatch takes no arguments and returns whether the
 * delegate consumed the event.
 */
package unnamed;

/**
 * Unhandled key event hooks of views.
 */
public final class ViewKeyEvents {
    /**
     * Told of a key event that no view handled; returns whether it consumed it.
     */
    public interface UnhandledKeyDelegate {
        boolean dispatch();
    }
}
