package unnamed;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * The live source list. DispatchRunnable5 kind 4 moves its focus to the current live's row in
 * AdController's list.
 */
public final class LivePanel {
    public final Binding binding;

    public LivePanel(CustomRecyclerView list) {
        this.binding = new Binding(list);
    }

    public static final class Binding {
        public final CustomRecyclerView firstView;

        public Binding(CustomRecyclerView firstView) {
            this.firstView = firstView;
        }
    }
}
