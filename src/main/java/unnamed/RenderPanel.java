/*
 * Holds the renderer list's binding, whose firstView is the list passed to the constructor and the
 * view that callers reach the list through.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * The renderer choice list. DispatchRunnable5 kind 5 moves its focus to the stored renderer row
 * (NullChecks.render()).
 */
public final class RenderPanel {
    public final Binding binding;

    public RenderPanel(CustomRecyclerView list) {
        this.binding = new Binding(list);
    }

    public static final class Binding {
        /**
         * The list given to RenderPanel, stored as a plain View.
         */
        public final View firstView;

        public Binding(View firstView) {
            this.firstView = firstView;
        }
    }
}
