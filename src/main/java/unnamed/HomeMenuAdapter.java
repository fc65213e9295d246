/*
 * RecyclerView adapter over a caller-owned list of labels. Each row is inflated from
 * adapter_home_menu as a single TextView, and clicks report positions back through
 * OnItemSelectedListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.List;

/** The home menu's entries; a click tells the listener the entry's position. */
public final class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {
    public final OnItemSelectedListener listener;
    /**
     * Held as given, not copied; code that changes the list must notify the adapter.
     */
    public final List<String> items;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public HomeMenuAdapter(OnItemSelectedListener listener, List<String> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, or this cast throws ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        // The position is read at click time rather than captured at bind time, so a row that has
        // moved since binding reports where it is now. It is RecyclerView.NO_POSITION (-1) if the
        // row was removed.
        holder.text.setOnClickListener(v -> listener.onItemSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
