/*
 * Declares the single key-handling callback that a component implements.
 */
package unnamed;

import android.view.KeyEvent;

/** A component that handles a key event itself; returns true when it consumed the event. */
public interface KeyEventTarget {
    boolean onKeyEvent(KeyEvent event);
}
