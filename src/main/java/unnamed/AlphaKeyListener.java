/*
 * Closes the danmu alpha dialog on back and leaves every other key to the slider.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the danmu alpha dialog's slider (kind 0): back closes the dialog, other keys move the
 * slider as usual.
 */
public final class AlphaKeyListener implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public AlphaKeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            default:
                // Returning true consumes back so it goes no further than the dialog; false lets
                // the slider handle arrows and other keys itself.
                if (Utils.isBackKey(event)) {
                    ((DanmuAlphaDialog) target).dialog.dismiss();
                    return true;
                }
                return false;
        }
    }
}
