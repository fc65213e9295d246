/*
 * Holds the looked-up views of one rectangular poster item so an adapter can fill them directly;
 * the constructor's site argument lands in badgeText and its year argument in noteText.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of adapter_vod_rect: the poster, the name, the remarks, the search result's site
 * (a badge) and the year (a note).
 */
public final class VodRectBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ShapeableImageView image;
    public final TextView nameText;
    public final TextView remarksText;
    public final TextView badgeText;
    public final TextView noteText;

    public VodRectBinding(RelativeLayout root, ShapeableImageView image, TextView name, TextView remark, TextView site, TextView year) {
        this.root = root;
        this.image = image;
        this.nameText = name;
        this.remarksText = remark;
        this.badgeText = site;
        this.noteText = year;
    }

    @Override
    public View getRoot() {
        // Returns the RelativeLayout given first, the top of the item's views.
        return root;
    }
}
