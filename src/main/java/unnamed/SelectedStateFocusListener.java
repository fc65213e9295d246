/*
 * Mirrors a view's focus onto the selected state of the holder's primary text, so that text shows
 * its selected look while focused. Both kind values run the same code.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class SelectedStateFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * primaryText is cast to TextView on every focus change, so it must be a TextView or the cast
     * throws.
     */
    public final ItemBinding holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind){
            case 0:
                ((TextView) holder.primaryText).setSelected(hasFocus);
                break;
            default:
                ((TextView) holder.primaryText).setSelected(hasFocus);
                break;
        }
    }

    public SelectedStateFocusListener(ItemBinding holder, int i) {
        super();
        this.kind = i;
        this.holder = holder;
    }

}
