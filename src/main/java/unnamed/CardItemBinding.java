/*
 * Holds the views of one card item layout, each handed in through the constructor and kept as a
 * public final field, so callers reach any child view directly without looking it up again. The
 * class does no inflation and no checks: each argument, null included, is stored as given, and
 * only the references are fixed after construction, while the views themselves stay mutable.
 * getRoot exposes rootLayout as the layout's top view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Nearly all fields share a few view types (RelativeLayout, TextView, ImageView, LinearLayout), so
 * the compiler cannot tell two fields of the same type apart; only their names and constructor
 * positions do.
 */
public final class CardItemBinding implements ViewBinding {
    /**
     * The view getRoot returns; wrapperLayout and cardView are separate fields and are never
     * returned as the root.
     */
    public final RelativeLayout rootLayout;
    public final RelativeLayout actionContainer;
    public final RelativeLayout bottomContainer;
    public final ImageView coverImage;
    public final RelativeLayout badgeContainer;
    public final ImageView thumbnailImage;
    public final RelativeLayout overlayContainer;
    public final ImageView playIcon;
    public final LinearLayout infoLayout;
    /**
     * The only ShapeableImageView in the binding, so shape-specific calls belong on avatarImage
     * rather than on the plain ImageView fields.
     */
    public final ShapeableImageView avatarImage;
    public final RelativeLayout footerContainer;
    public final LinearLayout metaLayout;
    public final TextView countText;
    public final RelativeLayout titleContainer;
    public final ImageView iconImage;
    public final ImageView moreIcon;
    /**
     * The only field typed as the third-party MarqueeView, so scrolling-text behaviour lives here
     * rather than in the TextView fields.
     */
    public final MarqueeView marqueeView;
    public final RelativeLayout imageContainer;
    public final LinearLayout detailsLayout;
    public final TextView subtitleText;
    public final RelativeLayout subtitleContainer;
    public final TextView descriptionText;
    public final TextView categoryText;
    public final TextView dateText;
    public final RelativeLayout playContainer;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView authorText;
    public final TextView tagText;
    public final CardView cardView;
    public final TextView titleText;
    public final RelativeLayout extraContainer;
    public final TextView nameText;
    public final RelativeLayout wrapperLayout;

    /**
     * Arguments are positional and follow the field declaration order; passing two same-typed
     * views in swapped places still compiles but silently wires, for example, titleText to a
     * different view, so any caller must keep this order.
     */
    public CardItemBinding(RelativeLayout rootLayout, RelativeLayout actionContainer,
                        RelativeLayout bottomContainer, ImageView coverImage, RelativeLayout badgeContainer,
                        ImageView thumbnailImage, RelativeLayout overlayContainer, ImageView playIcon,
                        LinearLayout infoLayout, ShapeableImageView avatarImage, RelativeLayout footerContainer,
                        LinearLayout metaLayout, TextView countText, RelativeLayout titleContainer,
                        ImageView iconImage, ImageView moreIcon, MarqueeView marqueeView,
                        RelativeLayout imageContainer, LinearLayout detailsLayout, TextView subtitleText,
                        RelativeLayout subtitleContainer, TextView descriptionText, TextView categoryText,
                        TextView dateText, RelativeLayout playContainer, TextView statusText,
                        TextView timeText, TextView authorText, TextView tagText,
                        CardView cardView, TextView titleText, RelativeLayout extraContainer,
                        TextView nameText, RelativeLayout wrapperLayout) {
        this.rootLayout = rootLayout;
        this.actionContainer = actionContainer;
        this.bottomContainer = bottomContainer;
        this.coverImage = coverImage;
        this.badgeContainer = badgeContainer;
        this.thumbnailImage = thumbnailImage;
        this.overlayContainer = overlayContainer;
        this.playIcon = playIcon;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.footerContainer = footerContainer;
        this.metaLayout = metaLayout;
        this.countText = countText;
        this.titleContainer = titleContainer;
        this.iconImage = iconImage;
        this.moreIcon = moreIcon;
        this.marqueeView = marqueeView;
        this.imageContainer = imageContainer;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
        this.subtitleContainer = subtitleContainer;
        this.descriptionText = descriptionText;
        this.categoryText = categoryText;
        this.dateText = dateText;
        this.playContainer = playContainer;
        this.statusText = statusText;
        this.timeText = timeText;
        this.authorText = authorText;
        this.tagText = tagText;
        this.cardView = cardView;
        this.titleText = titleText;
        this.extraContainer = extraContainer;
        this.nameText = nameText;
        this.wrapperLayout = wrapperLayout;
    }

    /**
     * Returns rootLayout as a View, so callers attaching the item use the outermost
     * RelativeLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
