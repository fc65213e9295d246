/*
 * Click handler for one row. It flips the item's boot flag, calls the item's refresh, then asks
 * the adapter to redraw the row at the position captured when the listener was made.
 */
package unnamed;

import android.view.View;

/**
 * The boot icon of a live source row: turns playing that live on start on or off, stores the
 * flag and redraws the row.
 */
public final class BootClickListener implements View.OnClickListener {
    public final LiveChannelAdapter adapter;
    public final int position;
    public final EmptyResult item;

    public BootClickListener(LiveChannelAdapter adapter, int position, EmptyResult item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.setBoot(!item.isBoot());
        item.refresh();
        adapter.notifyItemChanged(position);
    }
}
