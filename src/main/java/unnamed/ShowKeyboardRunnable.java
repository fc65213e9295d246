/*
 * When run, shows the soft keyboard for one view, using the InputMethodManager from that view's
 * context.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        // Flags 0 requests the keyboard with no extra show options.
        inputMethodManager.showSoftInput(view, 0);
    }
}
