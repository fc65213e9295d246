/*
 * Holds the proxy dialog's views, found once so that the dialog reaches them without lookups.
 * getRoot hands back the outer layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of dialog_proxy: the address field, the QR code with its hint, and the two buttons. */
public final class ProxyDialogBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout bottom;
    /**
     * code and text are typed only as View here. Users cast them, as ProxyTextWatcher casts text
     * to CustomEditText.
     */
    public final View code;
    public final TextView info;
    public final TextView negative;
    public final TextView positive;
    public final View text;

    public ProxyDialogBinding(RelativeLayout root, LinearLayout bottom, View code, TextView info, TextView negative, TextView positive, View text) {
        this.root = root;
        this.bottom = bottom;
        this.code = code;
        this.info = info;
        this.negative = negative;
        this.positive = positive;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
