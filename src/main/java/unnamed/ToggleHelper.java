/*
 * Holds Group, a RecyclerView adapter base that keeps one selected position and redraws rows by
 * position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Single-choice list helpers. A Group is an adapter with one selected row; FocusRunnable (type 3)
 * redraws a changed row and the selected one through refresh.
 */
public final class ToggleHelper {

    public abstract static class Group<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * -1 means no row is selected, so a new adapter starts with none.
         */
        public int selected = -1;

        /** Redraws the row at position; -1 (nothing selected) is ignored. */
        public final void refresh(int position) {
            // Positions at or past getItemCount are skipped too, such as a stale index after the
            // list has shrunk.
            if (position >= 0 && position < getItemCount()) notifyItemChanged(position);
        }
    }
}
