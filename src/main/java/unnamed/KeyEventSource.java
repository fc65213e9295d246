/*
 * Groups the KeyEventHandler callback type; the private constructor means no instance is ever
 * made.
 */
package unnamed;

import android.view.KeyEvent;

/** Where key events come from, and the handler they are handed to. */
public final class KeyEventSource {
    private KeyEventSource() {
    }

    public interface KeyEventHandler {
        boolean handleKeyEvent(KeyEvent event);
    }
}
