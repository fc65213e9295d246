/*
 * Holds direct references to the views of a layout rooted at a RelativeLayout: many TextViews, one
 * EditText and one ImageView. getRoot returns that RelativeLayout, so the code that inflates the
 * layout must pass in the root and each child.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PlaybackControlsBinding implements ViewBinding {
    public final TextView footerText;
    public final TextView cancelButton;
    public final TextView description;
    public final TextView confirmText;
    public final EditText input;
    public final TextView extraText;
    public final TextView sizeHint;
    public final RelativeLayout root;
    public final TextView valueText;
    public final ImageView icon;
    public final TextView sizeText;
    public final TextView label;
    public final TextView hint;
    public final TextView okButton;
    public final TextView title;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The parameter order differs from the field order above. Since most parameters are TextView,
     * swapping two still compiles but binds the wrong view, so callers must follow this signature
     * exactly.
     */
    public PlaybackControlsBinding(RelativeLayout rootView, TextView title, TextView description, TextView cancelButton, TextView okButton, TextView hint, TextView label, TextView valueText, TextView sizeText, TextView sizeHint, TextView extraText, EditText input, TextView confirmText, ImageView icon, TextView footerText) {
        this.root = rootView;
        this.title = title;
        this.description = description;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.hint = hint;
        this.label = label;
        this.valueText = valueText;
        this.sizeText = sizeText;
        this.sizeHint = sizeHint;
        this.extraText = extraText;
        this.input = input;
        this.confirmText = confirmText;
        this.icon = icon;
        this.footerText = footerText;
    }
}
