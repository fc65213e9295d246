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
    public final Object items;
    public final int position;

    /**
     * The mode selects how target and items are cast in onClick, so a mismatched mode throws
     * ClassCastException there.
     */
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
                // Mode 0 expects an Activity target and a list of home config beans indexed by
                // position.
                HomeConfigNavigator.open((Activity) target, (Adm.DataBean.HomeConfigBean) ((List) items).get(position));
                return;
            }
            case 1: {
                SelectableAdapter owner = (SelectableAdapter) target;
                int idx = position;
                ParserContext item = (ParserContext) items;
                DetailHost fragment = (DetailHost) owner.detail;
                Objects.requireNonNull(fragment);
                // The fragment is checked before the item is advanced, so a missing detail host
                // fails before any state changes.
                item.expect(!item.hasMore());
                item.advance();
                fragment.adapter.select(idx);
                return;
            }
            default: {
                OptionPicker.FocusTarget owner = (OptionPicker.FocusTarget) target;
                int idx = position;
                LabeledOption item = (LabeledOption) items;
                // The old index is captured before the update so the posted runnable can refresh
                // both the previous and the new position.
                int oldPos = owner.index;
                owner.index = idx;
                view.post(new PositionRunnable(owner, oldPos, 2));
                OptionPicker.FocusTarget.Handle callback = owner.handle;
                if (callback != null) {
                    // The handle is assumed to be an OptionSelectCallback; when it is null the
                    // index still changes but nothing is applied.
                    OptionPicker controller = ((OptionSelectCallback) callback).owner;
                    controller.selected = item;
                    controller.apply();
                    return;
                }
                return;
            }
        }
    }

    public ClickHandler(Activity activity, List<Adm.DataBean.HomeConfigBean> list, int i) {
        this.kind = 0;
        this.target = activity;
        this.items = list;
        this.position = i;
    }
}
