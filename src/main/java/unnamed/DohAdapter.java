/*
 * Feeds a RecyclerView from items, which its owner fills. select is the only state the rows share:
 * a bind reads it and a click changes it before the callback runs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the DoH dialog, one per server; the chosen one (select) is activated, and a click
 * chooses its row and hands the server to the callback.
 */
public final class DohAdapter extends RecyclerView.Adapter<DohAdapter.ViewHolder> {
    public final Callback callback;
    public final List<BridgeMessage> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is activated until a click moves the mark.
     */
    public int select;

    public interface Callback {
        void setDoh(BridgeMessage item);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public DohAdapter(Callback callback) {
        this.callback = callback;
    }

    public int getCount() {
        return items.size();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires adapter_track to have a TextView as its root.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_track, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BridgeMessage item = items.get(position);
        holder.text.setText(item.name);
        // The activated state marks the chosen row, and it is reset on every bind.
        holder.text.setActivated(position == select);
        holder.text.setOnClickListener(v -> {
            int old = select;
            // The position is read when the click happens, not captured at bind, so it stays right
            // after rows move.
            select = holder.getBindingAdapterPosition();
            // Both rows are rebound to move the mark. With select 2 and a click on row 5, rows 2
            // and 5 redraw and the callback gets items.get(5).
            notifyItemChanged(old);
            notifyItemChanged(select);
            callback.setDoh(items.get(select));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
