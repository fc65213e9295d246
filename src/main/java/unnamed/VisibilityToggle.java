/*
 * Maps an on/off state to its view's visibility: on is VISIBLE, and off is GONE, so a hidden view
 * also gives up its layout space.
 */
package unnamed;

import android.view.View;

/** Shows its view while active and hides it otherwise; SwitchRunnable kind 2 turns it off. */
public final class VisibilityToggle {
    public final View view;

    public VisibilityToggle(View view) {
        this.view = view;
    }

    public void setActive(boolean active) {
        view.setVisibility(active ? View.VISIBLE : View.GONE);
    }
}
