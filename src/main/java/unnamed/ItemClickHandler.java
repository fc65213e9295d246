/*
 * Dispatches a row click by kind to the owner that bound the row. Kind 1 opens a screen. Kinds 2
 * and 3 change the owner's list or item state and refresh only the rows that changed. The rest
 * forward the item to a listener held by the owner. Any kind outside 1, 2, 3, 4, 5, 7 and 9, such
 * as 0, 6 or 8, ends in the PartPresenter default.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

/**
 * Click listener of a second set of adapters and presenters: owner is the adapter, presenter or
 * view holder that bound the row, item its item, position its row (site list only) and kind
 * tells which of them set it.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    /**
     * -1 from the three-argument constructor; only the site-list branch reads it, to redraw its
     * row.
     */
    public final int position;
    public final int kind;

    public ItemClickHandler(Object owner, Object item, int kind) {
        this(owner, item, -1, kind);
    }

    public ItemClickHandler(Object owner, Object item, int position, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // A kept video opens its detail.
                ListUtils keep = (ListUtils) item;
                // activityOf walks the context wrappers; with no Activity behind the view, nothing
                // opens.
                Activity activity = ItemClickListener.activityOf(view.getContext());
                if (activity != null) ItemClickListener.openKey(activity, keep.url, keep.getName(), keep.getThumbnailUrl());
                return;
            }
            case 2: {
                // Kind 2 serves two owners, told apart at run time by type.
                if (owner instanceof SelectableAdapter) {
                    // The site row toggles the flag of the list's mode: 1 search (source), 2 permit;
                    // in the plain list (mode 0) the site goes to the list's listener.
                    SelectableAdapter adapter = (SelectableAdapter) owner;
                    SiteConfig site = (SiteConfig) item;
                    // Modes 1 and 2 each flip one flag; a mode other than 0, 1 or 2 flips nothing,
                    // yet still reaches strict and the redraw.
                    if (adapter.selectionMode == 1) site.setSource(!site.source());
                    if (adapter.selectionMode == 2) site.setPermit(!site.permit());
                    if (adapter.selectionMode == 0) {
                        adapter.listener.onItemClick(site);
                        return;
                    }
                    // Called after either flip and before the row redraws.
                    site.strict();
                    // position must still be the row's adapter position; one taken before rows
                    // moved redraws a different row.
                    adapter.notifyItemChanged(position);
                    return;
                }
                // The delete icon of a config row drops that config from the list.
                ConfigAdapter adapter = (ConfigAdapter) owner;
                // The item is looked up again instead of trusting a bound position, so rows
                // removed above it since binding do no harm. -1 means it is already gone, for
                // example after a second quick click.
                int index = adapter.items.indexOf(item);
                if (index < 0) return;
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
                return;
            }
            case 3: {
                // The clicked notice becomes the selected (activated) one.
                NoticeAdapter adapter = (NoticeAdapter) owner;
                int index = adapter.data.indexOf((Adm.DataBean.NoticeListBean) item);
                if (index < 0) return;
                adapter.selectedPosition = index;
                // Every row redraws, so the row selected before loses its activated look.
                adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                MediaItemViewHolder holder = (MediaItemViewHolder) owner;
                holder.listener.onItemClick((QuickItem) item);
                return;
            }
            case 5: {
                CardViewHolder holder = (CardViewHolder) owner;
                holder.clickListener.onItemClick((QuickItem) item);
                return;
            }
            case 7: {
                // The clicked filter value is marked, shown activated and handed to the
                // presenter's listener under the presenter's filter key.
                SimpleTextPresenter presenter = (SimpleTextPresenter) owner;
                // The cast names the value quality, though it is any filter value the presenter
                // shows.
                NameValue quality = (NameValue) item;
                quality.flag = true;
                view.setActivated(true);
                // The presenter's textLabel is the key: choosing value v on a presenter labelled L
                // calls setFilter(L, v).
                presenter.listener.setFilter(presenter.textLabel, quality);
                return;
            }
            case 9: {
                VodHomePresenter presenter = (VodHomePresenter) owner;
                presenter.listener.onItemClick((QuickItem) item);
                return;
            }
            default: {
                PartPresenter presenter = (PartPresenter) owner;
                // Here item is the part's text, so it must be a String.
                presenter.listener.onPartClick((String) item);
            }
        }
    }
}
