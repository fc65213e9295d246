package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * variant does not change the result. Every branch returns the same LinearLayout, which is the
 * binding's root view.
 */
public final class ItemBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout layout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public ItemBinding(LinearLayout linearLayout, TextView primary, TextView secondary, TextView tertiary, int variant) {
        this.variant = variant;
        this.layout = linearLayout;
        this.primaryText = primary;
        this.secondaryText = secondary;
        this.tertiaryText = tertiary;
    }

    public final LinearLayout getLayout() {
        switch (this.variant) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return getLayout();
            default:
                return getLayout();
        }
    }
}
