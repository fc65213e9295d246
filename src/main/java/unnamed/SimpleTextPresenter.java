/*
 * Binding writes the NameValue's name and flag to secondaryText and attaches an ItemClickHandler
 * that gets this presenter and the item. textLabel is fixed at construction, and listener is a
 * public field the owner assigns separately.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

/**
 * Leanback presenter that shows a NameValue's name. The activated state mirrors the item's flag.
 */
public final class SimpleTextPresenter extends Presenter {
    public final String textLabel;
    /**
     * Stays null until the owner assigns it; Callback2 reports a chosen NameValue together with a
     * key string.
     */
    public Callback2 listener;

    public SimpleTextPresenter(String str) {
        this.textLabel = str;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The holder's root view is the binding's activeText() view, set in the ViewHolder
        // constructor.
        return new ViewHolder(AdapterFilterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object obj) {
        // Bound objects must be NameValue; any other type throws ClassCastException.
        NameValue qualityItem = (NameValue) obj;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.parent.secondaryText.setText(qualityItem.getName());
        viewHolder.parent.secondaryText.setActivated(qualityItem.flag);
        // A new handler is built per bind, so clicks refer to the item currently bound to the row.
        viewHolder.view.setOnClickListener(new ItemClickHandler(this, qualityItem, 7));
    }

    public interface Callback2 {
        void setFilter(String key, NameValue value);
    }

    public static final class ViewHolder extends Presenter.ViewHolder {
        public final AdapterFilterBinding parent;

        public ViewHolder(AdapterFilterBinding parentVar) {
            super(parentVar.activeText());
            this.parent = parentVar;
        }
    }
}
