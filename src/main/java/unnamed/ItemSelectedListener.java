/*
 * Narrows leanback's selection callback: the subposition is dropped, and subclasses implement only
 * onItemSelected with the grid, holder and position.
 */
package unnamed;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Selection listener of a leanback grid that only needs the selected holder and its position.
 */
public abstract class ItemSelectedListener extends OnChildViewHolderSelectedListener {

    public abstract void onItemSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position);

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        onItemSelected(parent, child, position);
    }
}
