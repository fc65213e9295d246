/*
 * Binds a list of SiteEntry items to RecyclerView rows, each built from the adapter_config layout
 * with a text label and a delete icon. getItemCount and onBindViewHolder read items directly, so
 * the list must be assigned before the RecyclerView lays out. Each row's label and icon get click
 * actions made from this adapter, the entry and a kind number. The icon is shown only when the
 * custom_depot config check passes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.List;

public final class ConfigAdapter extends RecyclerView.Adapter {
    public final Listener listener;
    /**
     * The constructor does not set this, and a null list makes getItemCount throw
     * NullPointerException.
     */
    public List<SiteEntry> items;

    public interface Listener {
        void onItemClick(SiteEntry item);
    }

    public static final class ConfigHolder extends RecyclerView.ViewHolder {
        public final PickerHolder source;

        public ConfigHolder(PickerHolder binder) {
            super(binder.getContainer());
            source = binder;
        }
    }

    public ConfigAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = MiscHelpers.inflateLayout(
                viewGroup,
                R.layout.adapter_config,
                viewGroup,
                false);
        // id tracks the lookup in progress, so the exception names the first missing child; delete
        // is checked before text.
        int id = R.id.delete;
        ImageView imageView = (ImageView) NullChecks.findChildViewById(inflate, R.id.delete);
        if (imageView != null) {
            id = R.id.text;
            TextView textView = (TextView) NullChecks.findChildViewById(inflate, R.id.text);
            if (textView != null) {
                return new ConfigHolder(new PickerHolder((LinearLayout) inflate, imageView, textView, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ConfigHolder viewHolder = (ConfigHolder) holder;
        SiteEntry config = items.get(i);
        viewHolder.source.label.setText(config.getDisplayName());
        viewHolder.source.label.setOnClickListener(new ItemClickAction(this, config, 3));
        viewHolder.source.icon.setOnClickListener(new ItemClickHandler(this, config, 2));
        // With the feature on, the icon's kind-2 listener is replaced by a kind-1 one. With it
        // off, the icon is hidden.
        if (new VipConfigChecker().isConfigEnabled("custom_depot")) {
            viewHolder.source.icon.setVisibility(View.VISIBLE);
            viewHolder.source.icon.setOnClickListener(new ItemClickListener(this, config, 1));
            return;
        }
        viewHolder.source.icon.setVisibility(View.GONE);
    }
}
