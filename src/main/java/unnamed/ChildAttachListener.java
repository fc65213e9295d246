/*
 * Saves or drops a recycled child view's per-position state in the grid layout manager's
 * CacheController, chosen by the controller's mode. Mode 1 evicts the entry for the holder's
 * position, modes 2 and 3 store the view's hierarchy state when a cache exists, and any other mode
 * leaves the cache alone.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.leanback.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class ChildAttachListener implements RecyclerView.RecyclerListener {
    public final androidx.leanback.widget.do_ owner;

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        GridLayoutManager gridLayoutManager = this.owner.notify;
        Objects.requireNonNull(gridLayoutManager);
        int adapterPosition = viewHolder.case__3();
        // A position of -1 from case__3 leaves the cache untouched in every mode.
        if (adapterPosition != -1) {
            CacheController cacheController = gridLayoutManager.server;
            View view = viewHolder.itemView;
            int mode = cacheController.mode;
            if (mode != 1) {
                if ((mode == 2 || mode == 3) && cacheController.cache != null) {
                    // The cache key is the position in decimal, so position 7 is stored under "7".
                    String num = Integer.toString(adapterPosition);
                    SparseArray<Parcelable> parcelableSparseArray = new SparseArray<>();
                    view.saveHierarchyState(parcelableSparseArray);
                    cacheController.cache.saveState(num, parcelableSparseArray);
                    return;
                }
                return;
            }
            cacheController.evict(adapterPosition);
        }
    }

    public ChildAttachListener(androidx.leanback.widget.do_ owner) {
        this.owner = owner;
    }
}
