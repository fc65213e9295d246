/*
 * Leanback presenter that shows each item's toString() as a text row. onCreateViewHolder inflates
 * adapter_part, whose root is the TextView. onBindViewHolder sets the text, an em-width cap from
 * FileUtils.getMaxEms(), upward focus to nextFocusId and a click handler that carries the same
 * string.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class PartPresenter extends Presenter {
    public final OnPartClickListener listener;
    /**
     * Applied as next-focus-up on every row at bind time; rows that are already bound keep the old
     * id.
     */
    public int nextFocusId;

    public interface OnPartClickListener {
        void onPartClick(String str);
    }

    public static final class PartViewHolder extends Presenter.ViewHolder {
        public final TwoTextBinding binding;

        public PartViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PartPresenter(OnPartClickListener onPartClickListener) {
        this.listener = onPartClickListener;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View views = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_part, viewGroup, false);
        Objects.requireNonNull(views, "rootView");
        return new PartViewHolder(new TwoTextBinding((TextView) views, (TextView) views, 2));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        // Any object can be an item, since only its string form is used; a null item throws
        // NullPointerException here.
        String obj2 = obj.toString();
        PartViewHolder partViewHolder = (PartViewHolder) viewHolder;
        partViewHolder.binding.primaryText.setText(obj2);
        partViewHolder.binding.primaryText.setMaxEms(FileUtils.getMaxEms());
        partViewHolder.binding.primaryText.setNextFocusUpId(this.nextFocusId);
        // The handler receives the string, not the original item object.
        partViewHolder.view.setOnClickListener(new ItemClickHandler(this, obj2, 10));
    }
}
