package unnamed;

import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

/**
 * Long press on a notice row (kind 0): the notice goes to the adapter's listener.
 */
public final class ItemLongClickHandler implements View.OnLongClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ItemLongClickHandler(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            default:
                return ((NoticeAdapter) owner).listener.onItemLongClick((Adm.DataBean.NoticeListBean) item);
        }
    }
}
