/*
 * Shows a list of words as single TextView rows inflated from adapter_search_word. setItems
 * replaces the whole list and redraws it; a click looks up the word at the holder's current
 * position and hands it to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's keyword history, most recent first (kept and saved by RegionTask kind 18).
 * A click hands the word to the listener.
 */
public final class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {

    public interface Listener {
        void onWordClicked(String word);
    }

    public final Listener listener;
    public final List<String> items = new ArrayList<>();

    public WordAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * The words are copied into items, so the caller's list can change later without affecting
     * what is shown.
     */
    public final void setItems(List<String> words) {
        items.clear();
        items.addAll(words);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must itself be a TextView, or this cast throws.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_word, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView text;

        public ViewHolder(TextView view) {
            super(view);
            this.text = view;
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at click time, so the word matches the current data;
            // NO_POSITION, as while a row is being removed, means the click is ignored.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onWordClicked(items.get(position));
        }
    }
}
