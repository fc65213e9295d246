/*
 * Dispatches row clicks by kind to the adapter, holder or presenter that bound the row, and offers
 * two static helpers that ItemClickHandler also calls. activityOf finds the Activity behind a
 * view's context. openKey splits a stored key into site key and video id and opens the player
 * screen that the player setting picks. Any kind outside 1, 2, 3, 5, 6, 7 and 8 ends in the
 * QuickAdapter default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * Click listener shared by the list adapters and presenters: owner is the adapter (or view holder)
 * that bound the row, item the row's item, and kind tells which of them set it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ItemClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The delete icon of a config row drops that config from the list and the store.
                ConfigAdapter adapter = (ConfigAdapter) owner;
                // Looked up by item, not by a bound position; -1 means the row is already gone, so
                // nothing is deleted twice.
                int position = adapter.items.indexOf(item);
                if (position < 0) return;
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                // The list row goes first, then the stored entry, found by the config's display
                // url.
                CrashLog.delete(((SiteEntry) item).getDisplayUrl());
                return;
            }
            case 2: {
                // A history entry opens its video again; the record's key is "siteKey@@@vodId".
                // In delete mode (check icons shown) the click deletes that record instead.
                HistoryItem history = (HistoryItem) item;
                HistoryManager adapter = (HistoryManager) owner;
                if (adapter.showEndIcon) {
                    int index = adapter.items.indexOf(history);
                    if (index < 0) return;
                    adapter.items.remove(index);
                    adapter.notifyItemRemoved(index);
                    // Only a HistoryRecord is deleted from GbData, by its key; other history types
                    // only leave the list.
                    if (history instanceof HistoryRecord) GbData.delete(((HistoryRecord) history).getKey());
                    return;
                }
                Activity activity = activityOf(view.getContext());
                if (activity == null) return;
                // Other history types use their id as the key. An id without "@@@" opens with the
                // whole id as the site key and an empty video id.
                String key = history instanceof HistoryRecord ? ((HistoryRecord) history).getKey() : history.getId();
                openKey(activity, key, history.getTitle(), history.getImageUrl());
                return;
            }
            case 3: {
                ListUtils keep = (ListUtils) item;
                Activity activity = activityOf(view.getContext());
                if (activity != null) openKey(activity, keep.url, keep.getName(), keep.getThumbnailUrl());
                return;
            }
            case 5: {
                PrivateHolder adapter = (PrivateHolder) owner;
                // A row outside a RankingActivity does nothing.
                if (adapter.context instanceof RankingActivity) {
                    ((RankingActivity) adapter.context).openVideo((RankingItem) item);
                }
                return;
            }
            case 6: {
                // Kind 6 serves two owners, told apart at run time by type.
                if (owner instanceof LiveChannelAdapter) {
                    // A live source row makes that source the current one.
                    LiveChannelAdapter adapter = (LiveChannelAdapter) owner;
                    AdController.Holder.instance.selectLive((EmptyResult) item, true);
                    // Every row redraws, because the row of the source that was current before
                    // changes too.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    // onChosen is called only when the listener is a LivePanel; other listeners
                    // are not told.
                    if (adapter.listener instanceof LivePanel) ((LivePanel) adapter.listener).onChosen();
                    return;
                }
                VideoItemViewHolder holder = (VideoItemViewHolder) owner;
                holder.listener.onItemClick((QuickItem) item);
                return;
            }
            case 7: {
                FlagPresenter presenter = (FlagPresenter) owner;
                presenter.listener.onFlagClick((FlagItem) item);
                return;
            }
            case 8: {
                GroupPresenter presenter = (GroupPresenter) owner;
                // Only a LiveActivity listener shows the group; any other listener ignores the
                // click.
                if (presenter.listener instanceof LiveActivity) {
                    ((LiveActivity) presenter.listener).showGroup((GroupItem) item);
                }
                return;
            }
            default: {
                QuickAdapter presenter = (QuickAdapter) owner;
                presenter.listener.onItemClick((QuickItem) item);
            }
        }
    }

    /** Opens the video that a kept or history key names ("siteKey@@@vodId"), in the screen of the player kind setting. */
    public static void openKey(Activity activity, String key, String name, String pic) {
        // No key, nothing opens.
        if (key == null) return;
        // "abc@@@123" gives site key "abc" and video id "123". "abc" and "abc@@@" both give "abc"
        // and "", as split drops trailing empty parts. In "a@@@b@@@c" the part "c" is dropped.
        String[] parts = key.split("@@@");
        String siteKey = parts[0];
        String vodId = parts.length > 1 ? parts[1] : "";
        // Setting 1 opens Video1Activity; any other value opens VideoActivity, with its extra
        // arguments null and false.
        if (NullChecks.getPlayerUi() == 1) Video1Activity.start(activity, siteKey, vodId, name, pic);
        else VideoActivity.open(activity, siteKey, vodId, name, pic, null, false, false, false);
    }

    /** The activity behind a view's context, or null when there is none. */
    public static Activity activityOf(Context context) {
        // Unwraps through getBaseContext until an Activity turns up. A base that is not a
        // ContextWrapper, such as the one behind the application context, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
