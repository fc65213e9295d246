/*
 * Forwards unhandled key events to a delegate and returns dispatch()'s result as the consumed
 * flag, without passing on the view or the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewKeyEvents.UnhandledKeyDelegate delegate;

    public UnhandledKeyListener(ViewKeyEvents.UnhandledKeyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.delegate.dispatch();
    }
}
