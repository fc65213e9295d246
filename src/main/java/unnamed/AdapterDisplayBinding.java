/*
 * Holds the already-found views of one display row. The constructor only stores the references, so
 * the caller must find them first; getRoot returns the outer layout to attach as the row.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The views of one adapter_display row: its checkbox, the clickable row and its label.
 */
public final class AdapterDisplayBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialCheckBox check;
    public final LinearLayout select;
    public final TextView text;

    public AdapterDisplayBinding(LinearLayout root, MaterialCheckBox check, LinearLayout select, TextView text, int kind) {
        this.root = root;
        this.check = check;
        this.select = select;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
