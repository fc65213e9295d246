/*
 * Holds the views of one poster card (poster, name, remark) and an int kind handed in with them;
 * getRoot returns the RelativeLayout that wraps the card.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of adapter_vod_home: the poster, the name and the remark.
 */
public final class CollectBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ShapeableImageView image;
    public final TextView name;
    public final TextView remark;
    public final int kind;

    public CollectBinding(RelativeLayout root, ShapeableImageView image, TextView name, TextView remark, int kind) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.remark = remark;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
