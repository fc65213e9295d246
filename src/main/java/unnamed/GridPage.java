package unnamed;

import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;

/** A page that shows a vertical grid; TaskRunnable2 kind 10 moves the grid back to its first row. */
public final class GridPage {
    public final Binding binding;

    public GridPage(Binding binding) {
        this.binding = binding;
    }

    public static final class Binding {
        public final CustomVerticalGridView grid;

        public Binding(CustomVerticalGridView grid) {
            this.grid = grid;
        }
    }
}
