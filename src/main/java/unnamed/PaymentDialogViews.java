/*
 * View binding for a payment dialog layout. It holds the root LinearLayout and the title,
 * subtitle, value and action text views, so callers reach them without repeated lookups. getRoot
 * returns the LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PaymentDialogViews implements ViewBinding {
    public final LinearLayout root;
    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    public PaymentDialogViews(LinearLayout root, TextView titleView, TextView subtitleView, TextView valueView, TextView topUpStatusView, TextView actionView) {

        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.actionView = actionView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
