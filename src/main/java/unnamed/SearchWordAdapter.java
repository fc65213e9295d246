/*
 * Shows up to 20 search words in a RecyclerView and runs a search when one is tapped. setWords
 * replaces the list and refreshes the view. Each row is one TextView inflated from a layout,
 * wrapped in an ItemLayout and bound to the word at its position. A click writes that word into
 * the search activity's keyword field and starts the search.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SearchWordAdapter extends RecyclerView.Adapter {
    public final SearchWordListener listener;
    public final ArrayList words = new ArrayList<>();

    public interface SearchWordListener {
    }

    public final class SearchWordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemLayout source;

        public SearchWordViewHolder(ItemLayout itemLayout) {
            super(itemLayout.activeText());
            this.source = itemLayout;
            itemLayout.activeText().setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            SearchWordListener listener = SearchWordAdapter.this.listener;
            // Uses the holder's binding position at click time, so a row that has moved since it
            // was bound still gets its current word.
            String word = (String) SearchWordAdapter.this.words.get(getBindingAdapterPosition());
            // The listener must be a SearchActivity; the cast fails with a ClassCastException
            // otherwise.
            SearchActivity activity = (SearchActivity) listener;
            activity.binding.keyword.setText(word);
            activity.search();
        }
    }

    public SearchWordAdapter(SearchWordListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchWordViewHolder) holder).source.secondaryText.setText((CharSequence) this.words.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_word, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The inflated root is cast to TextView and passed as both views of the item layout.
        TextView textView = (TextView) view;
        ItemLayout itemLayout = new ItemLayout(textView, textView, 4);
        return new SearchWordViewHolder(itemLayout);
    }

    @Override
    public final int getItemCount() {
        return this.words.size();
    }

    // keeps at most the first 20 of the given words
    public final void setWords(List<String> words) {
        // Replaces the words already held; an empty list still
        // refreshes the view.
        this.words.clear();
        // For example, 25 words keep indices 0 to 19, and 3 words keep all 3.
        this.words.addAll(words.subList(0, Math.min(words.size(), 20)));
        this.notifyDataSetChanged();
    }
}
