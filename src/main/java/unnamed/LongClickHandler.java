/*
 * Long-click listener whose kind picks one of three actions on two captured objects. Kind 0 flips
 * the boot flag of every live entry and redraws the list, kind 1 checks or unchecks all items in a
 * selectable adapter by its mode, and any other kind forwards to the view holder's listener.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class LongClickHandler implements View.OnLongClickListener {

    public final Object secondArg;
    public final Object firstArg;

    public final int kind;

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                LiveChannelAdapter adController = (LiveChannelAdapter) firstArg;
                EmptyResult adInfoCtx = (EmptyResult) secondArg;
                ChannelListener toggle = (ChannelListener) adController.listener;
                Objects.requireNonNull(toggle);
                // Every live entry gets the inverse of the clicked entry's flag. For example, if
                // the clicked entry is boot, all entries become non-boot.
                boolean isEnabled = !adInfoCtx.isBoot();
                for (EmptyResult ctx : AdController.Holder.instance.getLives()) {
                    ctx.setBoot(isEnabled);
                    ctx.refresh();
                }
                LiveChannelAdapter controller = toggle.adapter;
                // The range 0..getItemCount covers every row, because any entry may have changed.
                controller.notifyItemRangeChanged(0, controller.getItemCount());
                return true;

            case 1:
                SelectableAdapter modeSwitch = (SelectableAdapter) firstArg;
                SiteConfig headerInfo = (SiteConfig) secondArg;
                // Modes 1 and 2 read different header flags. In any other mode nothing changes,
                // but the click is still consumed by returning true.
                if (modeSwitch.selectionMode == 1) {
                    modeSwitch.checkAll(!headerInfo.source());
                }
                if (modeSwitch.selectionMode == 2) {
                    modeSwitch.checkAll(!headerInfo.permit());
                }
                return true;

            default:
                VideoItemViewHolder itemInfo = (VideoItemViewHolder) firstArg;
                QuickItem item = (QuickItem) secondArg;
                // The listener's return value decides whether the click is consumed.
                return itemInfo.listener.onItemLongClick(item);
        }
    }

    public LongClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

}
