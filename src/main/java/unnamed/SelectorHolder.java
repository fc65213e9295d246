/*
 * Leanback presenter that inflates one text row per parse and sends clicks to the listener. A row
 * is drawn activated when its parse equals the one currently set in the shared site repository.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

/**
 * The parse list of the player screens: each parse of the config as a row, the one in use drawn
 * activated. SelectListener hears which parse was picked.
 */
public final class SelectorHolder extends Presenter {
    public final SelectListener listener;

    public SelectorHolder(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new Presenter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_quality, parent, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        SourceItem parse = (SourceItem) item;
        TextView view = (TextView) holder.view;
        view.setText(parse.getName());
        // Activation is only worked out at bind time, so changing the current parse does not
        // update rows already on screen until they are bound again.
        view.setActivated(parse.equals(AppEnv.Updater.SiteRepository.parse));
        view.setOnClickListener(v -> listener.onSettingsChanged(parse));
    }

    /**
     * Nothing to release here, because the next bind replaces the click listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    public interface SelectListener {
        void onSettingsChanged(SourceItem item);
    }
}
