/*
 * On a long press, sets a pass flag on every live item from AdController's shared holder to the
 * inverse of the pressed item's flag, then redraws the listener's adapter.
 */
package unnamed;

import android.view.View;

public final class LongClickHandler2 implements View.OnLongClickListener {
    public final EmptyResult item;
    public final LiveChannelAdapter owner;

    @Override
    public final boolean onLongClick(View v) {
        LiveChannelAdapter adapterOwner = owner;
        EmptyResult clicked = item;
        ChannelListener listener = (ChannelListener) adapterOwner.listener;

        // For example, if the pressed item is passed, every live item becomes unpassed, whatever
        // its own prior state.
        boolean isRefresh = !clicked.isPass();

        for (EmptyResult temp : AdController.Holder.instance.getLives()) {
            temp.setPass(isRefresh);
            temp.refresh();
        }

        LiveChannelAdapter adapter = listener.adapter;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Returning true consumes the long press.
        return true;
    }

    public LongClickHandler2(LiveChannelAdapter owner, EmptyResult item) {
        this.owner = owner;
        this.item = item;
    }

}
