/*
 * Routes a view's key presses by kind. Every kind, unknown ones included, takes the danmu search
 * path, so target must be a DanmuSearchDialog or the cast fails.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener chosen by kind. 1: Enter in the danmu search input starts the search.
 */
public final class KeyListenerDispatcher implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public KeyListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 1:
            default:
                // Only key-down counts, so one Enter press runs the search once and not again on
                // key-up; every other event is left unconsumed.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) return false;
                ((DanmuSearchDialog) target).search();
                return true;
        }
    }
}
