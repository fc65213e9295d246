/*
 * The three members a caller needs to test, close and reach the view of a popup.
 */
package unnamed;

import android.view.View;

/**
 * A popup that can be shown and dismissed and that shows its items in a list view (the popup a
 * ForwardingListener forwards touches to).
 */
public interface ItemCallback {
    boolean isShowing();

    void dismiss();

    View getPopupView();
}
