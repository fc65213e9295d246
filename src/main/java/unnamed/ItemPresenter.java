/*
 * Inflates adapter_flag as a bare TextView. On bind, it writes the site's name and the activated
 * flag from the row's ItemListState.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

/** A site tab of the collect screen: the site's name, lit while its page is the one shown. */
public final class ItemPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout's root must be a TextView, since bind casts holder.view to one.
        return new Presenter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flag, parent, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        ItemListState state = (ItemListState) item;
        TextView text = (TextView) holder.view;
        text.setText(state.getHeader().getName());
        // Set on every bind, so a recycled view shows the new row's state and not the old one's.
        text.setActivated(state.activated);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }
}
