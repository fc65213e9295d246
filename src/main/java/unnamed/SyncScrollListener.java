/*
 * On every scroll event, when the owner's thread count is positive and the configured settings URL
 * is non-empty, calls owner.client() and then config(); afterwards, unless owner.writer is set,
 * calls owner.cursor().
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class SyncScrollListener extends ScrollCallback {
    public final ListScreen owner;

    public SyncScrollListener(ListScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, RecyclerView.ensure state, int i) {
        if (this.owner.thread.getCount() > 0) {
            Objects.requireNonNull(this.owner);
            if (!TextUtils.isEmpty(ConfigLoader.Holder.instance.settings().url())) {
                this.owner.client();
                this.owner.config();
            }
        }
        ListScreen owner2 = this.owner;
        if (!owner2.writer) {
            owner2.cursor();
        }
    }
}
