/*
 * Toggles the live player's lists on click: hides them when they are showing, shows them
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

/**
 * A click on the live player: opens the lists, or closes them when they are open.
 */
public final class ClickListener implements View.OnClickListener {
    public final LiveActivity activity;

    public ClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isListVisible()) activity.hideLists();
        else activity.showLists();
    }
}
