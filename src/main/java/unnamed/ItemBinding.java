/*
 * View binding for list item layouts: inflate builds one from adapter_vod_item after checking all
 * five view ids, and getRoot hands back the LinearLayout root. The three texts are set in the
 * constructor, while image and checkIcon are filled only by inflate, so a binding built directly
 * through the constructor leaves both null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBinding implements ViewBinding {
    /**
     * getLayout and getRoot return the same layout for every variant value; inflate always passes
     * 0.
     */
    public final int variant;
    public final LinearLayout layout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    /** adapter_vod_item only: the poster and the delete mark over it. */
    public ShapeableImageView image;
    public ShapeableImageView checkIcon;

    public ItemBinding(LinearLayout linearLayout, TextView primary, TextView secondary, TextView tertiary, int variant) {
        this.variant = variant;
        this.layout = linearLayout;
        this.primaryText = primary;
        this.secondaryText = secondary;
        this.tertiaryText = tertiary;
    }

    /**
     * adapter_vod_item: name, site and remark are the three texts; a missing view fails at once,
     * naming its id.
     */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_vod_item, parent, false);
        int[] ids = {R.id.image, R.id.delete, R.id.name, R.id.site, R.id.remark};
        // Ids are checked in the order image, delete, name, site, remark, so the exception names
        // the first missing one and nothing is bound.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // The root is cast to LinearLayout; a layout with another root type throws
        // ClassCastException here.
        ItemBinding binding = new ItemBinding((LinearLayout) view, view.findViewById(R.id.name), view.findViewById(R.id.site), view.findViewById(R.id.remark), 0);
        binding.image = view.findViewById(R.id.image);
        binding.checkIcon = view.findViewById(R.id.delete);
        return binding;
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
