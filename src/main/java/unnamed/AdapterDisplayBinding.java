package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

/** ViewBinding of a display-toggle row (adapter_display): its checkbox, row and label. */
public final class AdapterDisplayBinding {
    public final LinearLayout root;
    public final MaterialCheckBox check;
    public final LinearLayout select;
    public final TextView text;

    public AdapterDisplayBinding(LinearLayout root, MaterialCheckBox check, LinearLayout select, TextView text, int unused) {
        this.root = root;
        this.check = check;
        this.select = select;
        this.text = text;
    }

    public View getRoot() {
        return root;
    }
}
