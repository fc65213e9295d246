/*
 * Binds each language label into an adapter_track text row and passes clicks to the Listener by
 * index. The row whose position equals the stored language from NullChecks.getLanguage is marked
 * activated, so the item order must match the stored language numbers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.List;

/**
 * The rows of the language dialog, one per select_language entry; the stored language is
 * activated, and a click hands the row's index to the listener.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public final Listener listener;
    public final List<String> items;

    public interface Listener {
        void onLanguageSelected(int language);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public LanguageAdapter(Listener listener, List<String> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_track, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        // A stored value of 0 activates the first row. Every row that doesn't match is reset,
        // which matters because recycled views keep their old activated state.
        holder.text.setActivated(position == NullChecks.getLanguage());
        // The adapter position is read at click time, not at bind time, so a row that has moved
        // since binding still reports its current index.
        holder.text.setOnClickListener(v -> listener.onLanguageSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
