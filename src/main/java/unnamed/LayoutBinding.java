/*
 * Holds the already-found views of one notify dialog layout plus an int type, and exposes the
 * RelativeLayout as the root that a dialog shows. Nothing here inflates or looks up views: the
 * caller must pass each one in, and the fields never change afterwards. getRoot always returns
 * that same RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of dialog_notify (NotifyDialog): title, text, QR code, the button row and its buttons. */
public final class LayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout bottom;
    public final ImageView code;
    public final TextView negative;
    public final TextView positive;
    public final TextView test;
    public final TextView text;
    public final TextView title;
    public final int type;

    public LayoutBinding(RelativeLayout root, LinearLayout bottom, ImageView code, TextView negative, TextView positive, TextView test, TextView text, TextView title, int type) {
        this.root = root;
        this.bottom = bottom;
        this.code = code;
        this.negative = negative;
        this.positive = positive;
        this.test = test;
        this.text = text;
        this.title = title;
        this.type = type;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
