/*
 * Handles focus changes for three kinds of target, chosen by type. Type 0 shows the nav bar hint
 * of a settings navigation activity while the view has focus and hides it otherwise. Any other
 * type shows a toast when focus is gained, the item is non-null and Assertions2.getMode() returns
 * 1. The toast joins the item's id, name, key and pic with '|', e.g. "12|Name|key|pic".
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    // Selects which kind of target this listener serves
    public final int type;

    /**
     * Cast according to type in onFocusChange, so it must match the type given to the constructor
     * or a ClassCastException follows.
     */
    public final Object target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0:
                ((TextView) ((SettingNavActivity) this.target).navBar.hint).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            case 1:
                {
                    MediaItemViewHolder holder = (MediaItemViewHolder) this.target;
                    // Losing focus, a null currentItem or any other mode skips the toast.
                    if (hasFocus && holder.currentItem != null && Assertions2.getMode() == 1) {
                        ToastLogger.show(holder.currentItem.getId() + "|" + holder.currentItem.getName() + "|"
                                + holder.currentItem.getKey() + "|" + holder.currentItem.getPic());
                    }
                    return;
                }
            // Every type other than 0 and 1 expects a CardViewHolder.
            default:
                {
                    CardViewHolder holder = (CardViewHolder) this.target;
                    if (hasFocus && holder.item != null && Assertions2.getMode() == 1) {
                        ToastLogger.show(holder.item.getId() + "|" + holder.item.getName() + "|"
                                + holder.item.getKey() + "|" + holder.item.getPic());
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come as target first, then type.
     */
    public FocusChangeHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
