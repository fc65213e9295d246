/*
 * RecyclerView adapter that lists the quality items of the model's current source as text rows.
 * Each row shows an item name and gets a click handler bound to its position. A row is activated
 * when its index matches the source's selected index, and all rows share one next-focus-down
 * target.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class WrapperHolder extends RecyclerView.Adapter {
    @NonNull
    public final QualityListener listener;
    /**
     * Set on each row at bind time, so a change shows only after the rows are bound again.
     */
    public int nextFocusDownId;
    /**
     * The row count and every row's text are read from this model's source on each call.
     */
    @NonNull public DetailData model;

    public int counter;

    public WrapperHolder(@NonNull QualityListener listener) {
        this.listener = listener;
        model = new DetailData();
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_quality, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The layout root must itself be a TextView; it serves as both root and text in the
        // binding.
        TextView textView = (TextView) view;
        return new QualityViewHolder(new AdapterFilterBinding(textView, textView, 3));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QualityViewHolder qualityViewHolder = (QualityViewHolder) holder;
        qualityViewHolder.source.secondaryText.setNextFocusDownId(nextFocusDownId);
        UrlSource selection = model.getSource();
        qualityViewHolder.source.secondaryText.setText(
                position >= selection.getItems().size()
                        ? ""
                        : selection.getItems().get(position).getName());
        qualityViewHolder.source.secondaryText.setOnClickListener(
                new QualityClickHandler(WrapperHolder.this, position));
        // Example: with selected index 2, only the row at position 2 is activated.
        qualityViewHolder.source.secondaryText.setActivated(model.getSource().getSelectedIndex() == position);
    }

    @Override
    public final int getItemCount() {
        // Read fresh on each call, so the count follows model changes once the adapter is
        // notified.
        return model.getSource().getItems().size();
    }

    public static final class QualityViewHolder extends ViewHolder {
        @NonNull
        public final AdapterFilterBinding source;

        public QualityViewHolder(@NonNull AdapterFilterBinding source) {
            super(source.activeText());
            this.source = source;
        }
    }

    public interface QualityListener {
        void onSelect(final DetailData  model);
    }
}
