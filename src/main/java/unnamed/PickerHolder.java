/*
 * Holds the views of a picker row: a container layout, an icon and a label, plus a type number.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PickerHolder implements ViewBinding {
    public final TextView label;
    public final LinearLayout container;
    public final ImageView icon;
    /**
     * type picks a branch in getContainer and getRoot, but each branch returns the same view.
     */
    public final int type;

    /**
     * The arguments come in a different order from the fields: container, icon, label, then type.
     */
    public PickerHolder(LinearLayout container, ImageView icon, TextView label, int type) {
        this.type = type;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    // Every layout type uses the container as its root.
    public final LinearLayout getContainer() {
        switch (type) {
            case 0:
                return container;
            default:
                return container;
        }
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return getContainer();
            default:
                return getContainer();
        }
    }
}
