/*
 * Holds references to views inflated elsewhere; the constructor only stores them. getRoot returns
 * the LinearLayout, so the whole control bar can be attached as one view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a player screen's control bar: textView shows the player's text, liveView the invert
 * switch; player, time and reverse are the live screen's buttons.
 */
public final class ControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textView;
    public final TextView liveView;
    public final TextView player;
    public final TextView time;
    public final TextView reverse;

    public ControlBinding(LinearLayout root, TextView textView, TextView liveView, TextView player, TextView time, TextView reverse) {
        this.root = root;
        this.textView = textView;
        this.liveView = liveView;
        this.player = player;
        this.time = time;
        this.reverse = reverse;
    }

    /**
     * Returns the stored root unchanged; every call gives the same instance.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
