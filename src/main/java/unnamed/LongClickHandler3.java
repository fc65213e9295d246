package unnamed;

import android.view.View;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.custom.CustomLiveListView;

import java.util.Objects;

/**
 * One long-click listener shared by several screens, where kind decides how owner and item are
 * cast and what happens. Kind 0 toasts a notice's update time. Kinds 1 and 2 forward the item to
 * the holder's listener and return its answer. Kind 3 toggles a live channel in or out of the keep
 * group, and any other kind calls wrapper() on the holder's activity. owner and item must have the
 * types that the chosen kind casts to, or a ClassCastException follows.
 */
public final class LongClickHandler3 implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                NoticeAdapter adapter = (NoticeAdapter) this.owner;
                Adm.DataBean.NoticeListBean item = (Adm.DataBean.NoticeListBean) this.item;
                Objects.requireNonNull(adapter);
                ToastLogger.showToast("发布时间:" + item.getUpdatetime());
                return true;
            }
            case 1: {
                MediaItemViewHolder holder = (MediaItemViewHolder) this.owner;
                QuickItem item = (QuickItem) this.item;
                return holder.listener.onItemLongClick(item);
            }
            case 2: {
                CardViewHolder holder = (CardViewHolder) this.owner;
                QuickItem item = (QuickItem) this.item;
                return holder.clickListener.onItemLongClick(item);
            }
            case 3: {
                LiveClickHolder holder = (LiveClickHolder) this.owner;
                ErrorResult2 entry = (ErrorResult2) this.item;
                LiveActivity activity = (LiveActivity) holder.activity;
                // While the wrapper is busy, the click is not consumed and nothing changes.
                if (activity.wrapper.isBusy()) {
                    return false;
                } else {
                    String url = entry.getUrl();
                    // A stored row for the URL means the channel is already kept, so this click
                    // removes it; no row means it is added. The toast is chosen before either
                    // change.
                    boolean delete = AppDatabase.getInstance().liveDao().findByUrl(url) != null;
                    ToastLogger.showToastById(delete ? R.string.keep_del : R.string.keep_add);
                    if (delete) {
                        // The visible adapter entry is removed only when the wrapper is enabled;
                        // group 0 and the database are updated regardless.
                        if (activity.wrapper.isEnabled()) {
                            activity.adapter.remove(entry);
                        }

                        // If the removal emptied the adapter, focus is requested on the list view.
                        if (activity.adapter.getItemCount() == 0) {
                            ((CustomLiveListView) activity.listHolder.listView).requestFocus();
                        }

                        ((GroupItem) activity.groups.get(0)).getItems().remove(entry);
                        url = entry.getUrl();
                        AppDatabase.getInstance().liveDao().deleteByUrl(url);
                    } else {
                        ((GroupItem) activity.groups.get(0)).add(entry);
                        // Adding is done through a ListUtils task of type 1, not a direct insert
                        // here; its key is the channel's name, which the live screen restores the
                        // keep group by. Group 0 must exist on both paths.
                        ListUtils task = new ListUtils();
                        task.key = entry.getName();
                        task.setUrl(entry.getUrl());
                        task.setType(1);
                        task.start();
                    }

                    // Both the add and the remove paths report the click as consumed.
                    return true;
                }
            }
            default: {
                ActivityHolder holder = (ActivityHolder) this.owner;
                holder.activity.wrapper();
                return true;
            }
        }
    }

    /**
     * Argument order is owner, item, kind.
     */
    public LongClickHandler3(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.item = obj2;
    }
}
