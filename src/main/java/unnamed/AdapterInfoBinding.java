/*
 * Holds the already-found views of one notice row. The constructor only stores the references, so
 * the caller must look each one up first; getRoot returns the outer LinearLayout, which is the row
 * itself.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of adapter_info, one notice row: its title (name) and date (time) in the llList row,
 * and the text below them (describe).
 */
public final class AdapterInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView describe;
    public final LinearLayout list;
    public final TextView name;
    public final TextView time;

    public AdapterInfoBinding(LinearLayout root, TextView describe, LinearLayout list, TextView name, TextView time) {
        this.root = root;
        this.describe = describe;
        this.list = list;
        this.name = name;
        this.time = time;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
