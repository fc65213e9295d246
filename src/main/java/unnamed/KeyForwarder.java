/*
 * Passes each key event to its target and returns the target's answer as whether the event was
 * handled.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

public final class KeyForwarder implements KeyEventSource.KeyEventHandler {
    @NonNull
    public final KeyEventTarget target;

    public KeyForwarder(@NonNull KeyEventTarget target) {
        this.target = target;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        return target.onKeyEvent(event);
    }
}
