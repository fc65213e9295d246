package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one channel-group row (adapter_group): the row itself and its name label.
 */
public final class GroupBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView label;
    public final int variant;

    public GroupBinding(LinearLayout container, TextView label, int variant) {
        this.container = container;
        this.label = label;
        this.variant = variant;
    }

    public LinearLayout getContainer() {
        return container;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
