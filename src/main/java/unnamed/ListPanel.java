/*
 * Wraps one CustomRecyclerView in a Binding whose firstView is that list, so focus code reaches
 * the list through binding.firstView.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * A panel around one list. DispatchRunnable5 kind 1 moves the list's focus back to its first row.
 */
public final class ListPanel {
    public final Binding binding;

    public ListPanel(CustomRecyclerView list) {
        this.binding = new Binding(list);
    }

    public static final class Binding {
        public final View firstView;

        public Binding(View firstView) {
            this.firstView = firstView;
        }
    }
}
