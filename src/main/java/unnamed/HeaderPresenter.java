/*
 * Leanback presenter for header rows: each view holder wraps an inflated adapter_header TextView
 * in an AdapterFilterBinding, binding writes the item text into that TextView, and unbinding does
 * nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import java.util.Objects;

/**
 * Header rows show either a String item directly or an Integer item converted through
 * Dimens.getString. Any other type fails the Integer cast.
 */
public final class HeaderPresenter extends Presenter {

    /**
     * Holds the binding so onBindViewHolder reaches the TextView without looking it up again.
     */
    public static final class HeaderViewHolder extends Presenter.ViewHolder {
        public final AdapterFilterBinding binding;

        public HeaderViewHolder(AdapterFilterBinding headerBinding) {
            super(headerBinding.getRoot());
            this.binding = headerBinding;
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_header, viewGroup, false);
        Objects.requireNonNull(view, "rootView");
        // The layout root is cast straight to TextView, so adapter_header must have a TextView as
        // its root or this cast throws.
        TextView textView = (TextView) view;
        // The same TextView is passed both as the root and as the primary text the binder writes
        // to.
        AdapterFilterBinding binding = new AdapterFilterBinding(textView, textView, 1);
        return new HeaderViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ((HeaderViewHolder) viewHolder).binding.primaryText.setText(item instanceof String ? item.toString() : Dimens.getString(((Integer) item).intValue()));
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
