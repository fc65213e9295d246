/*
 * Wraps the play list's CustomRecyclerView in a Binding so a runnable can reach it through
 * binding.recycler; the reference is fixed at construction.
 */
package unnamed;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/** The play list view: SwitchRunnable's default case moves it to the current entry's row. */
public final class ListSelector {
    public final Binding binding;

    public ListSelector(CustomRecyclerView recycler) {
        this.binding = new Binding(recycler);
    }

    public static final class Binding {
        public final CustomRecyclerView recycler;

        public Binding(CustomRecyclerView recycler) {
            this.recycler = recycler;
        }
    }
}
