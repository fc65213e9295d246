package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the row's views as passed in; nothing here checks them for null.
 */
public final class ListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView iconImage;
    public final TextView timeText;
    public final TextView valueText;

    public ListItemBinding(
        LinearLayout rootView,
        TextView titleText,
        TextView descriptionText,
        ImageView iconImage,
        TextView timeText,
        TextView valueText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        // The LinearLayout given as rootView is the row's root; the other five views are reached
        // through their own fields.
        return this.rootView;
    }
}
