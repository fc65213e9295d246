/*
 * Routes a list-item click to one of three actions chosen by kind: launching a home configuration
 * entry from a list, toggling the pass flag of a live channel item and refreshing its row, or
 * selecting a district in the city picker and confirming it. The target, items and position fields
 * are read only through casts made in onClick, so each kind needs its matching object types.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.List;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * A List for kind 0, and the single clicked item for the other kinds.
     */
    public final Object items;
    /**
     * For kind 0 the index into items; otherwise the adapter position that is refreshed or
     * selected.
     */
    public final int position;

    public ClickHandler(RecyclerView.Adapter adapter, int index, Object item, int mode) {
        kind = mode;
        target = adapter;
        position = index;
        items = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomeConfigLauncher.launch((Activity) target, (Adm.DataBean.HomeConfigBean) ((List) items).get(position));
                return;
            }
            case 1: {
                LiveChannelAdapter owner = (LiveChannelAdapter) target;
                int idx = position;
                EmptyResult item = (EmptyResult) items;
                ChannelListener fragment = (ChannelListener) owner.listener;
                Objects.requireNonNull(fragment);
                // The listener is checked before the item is changed, so a missing listener
                // fails before any state changes.
                item.setPass(!item.isPass());
                item.refresh();
                fragment.adapter.notifyItemChanged(idx);
                return;
            }
            default: {
                CityPickerDialog.DistrictAdapter owner = (CityPickerDialog.DistrictAdapter) target;
                int idx = position;
                LabeledOption item = (LabeledOption) items;
                int oldPos = owner.selectedPosition;
                owner.selectedPosition = idx;
                // TaskRunnable3 gets the previous position and is posted to the view's queue, so
                // it runs after this click handler returns rather than inside it.
                view.post(new TaskRunnable3(owner, oldPos, 2));
                CityPickerDialog.DistrictAdapter.DistrictClickCallback callback = owner.listener;
                if (callback != null) {
                    // The listener is assumed to be a ZbCallbackDelegate; when it is null the
                    // index still changes but nothing is applied.
                    CityPickerDialog controller = ((ZbCallbackDelegate) callback).owner;
                    controller.selectedCounty = item;
                    controller.confirmSelection();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Fixes kind to 0, so a click launches list.get(i) through HomeConfigLauncher.
     */
    public ClickHandler(Activity activity, List<Adm.DataBean.HomeConfigBean> list, int i) {
        this.kind = 0;
        this.target = activity;
        this.items = list;
        this.position = i;
    }
}
