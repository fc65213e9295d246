package unnamed;

import android.view.View;

/**
 * Click on an icon of the live source row at position; kind 1 is the pass icon, which turns the
 * live's pass flag on or off, stores it and redraws the row.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final LiveChannelAdapter adapter;
    public final int position;
    public final EmptyResult item;
    public final int kind;

    public IndexedClickListener(LiveChannelAdapter adapter, int position, EmptyResult item, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        item.setPass(!item.isPass());
        item.refresh();
        adapter.notifyItemChanged(position);
    }
}
