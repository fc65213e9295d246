/*
 * Plain data bean for a kept entry, whose getters make title an alias of name, subtitle of remarks
 * and thumbnail of pic. start stamps createTime, then hands the insert-or-update to App.execute,
 * so the row is written after start returns. The static sync does not use the entry; it refreshes
 * list adapters.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A kept (favourite) entry: a video of a site or a live channel (type 1), shown in the keep and
 * item lists. start() saves it in the background.
 */
public final class ListUtils {
    public String key;
    public String name;
    public String remarks;
    public String pic;
    public String url;
    public int type;
    public long createTime;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return remarks;
    }

    public String getThumbnailUrl() {
        return pic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Saves this entry, stamped with the current time, on a background thread. */
    public void start() {
        // Set before the task is queued, so the saved row carries the time start was called.
        createTime = System.currentTimeMillis();
        App.execute(() -> AppDatabase.get().getKeepDao().insertOrUpdate(this));
    }

    /** After a reload, every list view among the given objects redraws its rows. */
    public static void sync(List<?> first, List<?> second) {
        for (List<?> list : new List<?>[]{first, second}) {
            for (Object item : list) {
                // Items that are not RecyclerViews, and lists without an adapter, are skipped; a
                // null list argument throws NullPointerException on iteration.
                if (item instanceof RecyclerView && ((RecyclerView) item).getAdapter() != null) {
                    ((RecyclerView) item).getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
