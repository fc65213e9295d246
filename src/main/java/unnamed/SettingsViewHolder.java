/*
 * Holds direct references to one settings layout: a root row, a controls row, a poster, back,
 * previous, play and next buttons, and a list. No lookup happens after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

public final class SettingsViewHolder implements ViewBinding {
    public final LinearLayout rootLayout;

    public final LinearLayout controlsLayout;
    public final ImageView posterView;
    public final ImageView backView;
    public final ImageView nextView;
    public final CustomRecyclerView recyclerView;
    public final ImageView prevView;
    public final ImageView playView;

    /**
     * Views are stored exactly as passed. The parameter order has prev and play after the list, so
     * calls must follow this order and not the on-screen one.
     */
    public SettingsViewHolder(LinearLayout rootLayout, LinearLayout controlsLayout, ImageView posterView, ImageView backView, ImageView nextView, CustomRecyclerView recyclerView, ImageView prevView, ImageView playView) {
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.posterView = posterView;
        this.backView = backView;
        this.nextView = nextView;
        this.recyclerView = recyclerView;
        this.prevView = prevView;
        this.playView = playView;
    }

    /**
     * The root is rootLayout, not controlsLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
