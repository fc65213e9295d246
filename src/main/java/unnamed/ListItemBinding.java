/*
 * Holds the views of one list row for three layouts, chosen by constructor: a six-view linear row,
 * a poster row in a FrameLayout, and a live-source row with two icons. The two variant
 * constructors also go through the first constructor, so titleText and iconImage are filled for
 * all three layouts. getRoot returns the LinearLayout when there is one and otherwise falls back
 * to the FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView iconImage;
    public final TextView timeText;
    public final TextView valueText;
    /** adapter_vod_list (variant 3): the poster row that MediaItemViewHolder binds. */
    public FrameLayout container;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public int variant;
    /** adapter_live (variant 2): a live source's name and its boot and pass icons. */
    public TextView textView;
    public ImageView bootView;
    public ImageView passView;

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

    public ListItemBinding(FrameLayout container, ImageView imageView, TextView titleView, TextView subtitleView, int variant) {
        // rootView is null here, which makes getRoot fall back to container. titleView and
        // subtitleView also land in titleText and descriptionText.
        this(null, titleView, subtitleView, imageView, null, null);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.variant = variant;
    }

    public ListItemBinding(LinearLayout rootView, ImageView bootView, ImageView passView, TextView textView, int variant) {
        // textView doubles as titleText and bootView as iconImage, while passView has no shared
        // field.
        this(rootView, textView, null, bootView, null, null);
        this.textView = textView;
        this.bootView = bootView;
        this.passView = passView;
        this.variant = variant;
    }

    /**
     * Returns null for the poster row.
     */
    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView != null ? this.rootView : this.container;
    }
}
