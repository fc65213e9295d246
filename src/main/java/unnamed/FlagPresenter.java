/*
 * Leanback presenter that shows each FlagItem as a text row whose label can be rewritten by
 * renaming rules from SiteConfigHolder. onCreateViewHolder inflates the row and wraps its root
 * TextView. onBindViewHolder picks the label, applies the first matching rule, then sets the
 * activated state, downward focus and a click listener for the item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class FlagPresenter extends Presenter {
    public final OnFlagClickListener listener;
    /**
     * Used as the DPAD-down focus target for every row, read at bind time, so a change reaches
     * only rows bound afterwards.
     */
    public int nextFocusId;

    public interface OnFlagClickListener {
        void onFlagClick(FlagItem flagItem);
    }

    public static final class FlagViewHolder extends Presenter.ViewHolder {
        public final TwoTextBinding binding;

        public FlagViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public FlagPresenter(OnFlagClickListener onFlagClickListener) {
        this.listener = onFlagClickListener;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View streams = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_flag, viewGroup, false);
        Objects.requireNonNull(streams, "rootView");
        // The inflated root is itself the TextView, so both binding slots get the same view.
        return new FlagViewHolder(new TwoTextBinding((TextView) streams, (TextView) streams, 1));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        boolean contains;
        FlagItem flagItem = (FlagItem) obj;
        FlagViewHolder flagViewHolder = (FlagViewHolder) viewHolder;
        TextView textView = flagViewHolder.binding.primaryText;
        // A null or empty label falls back to fallbackName().
        String str = TextUtils.isEmpty(flagItem.label) ? flagItem.fallbackName() : flagItem.label;
        String resource_renaming = SiteConfigHolder.getConfig().getResource_renaming();
        // Rules have the form from=>to, joined by |. The first rule whose from occurs anywhere in
        // the label replaces the whole label, e.g. "HD=>High|SD=>Low" turns "HD 1080" into "High".
        if (resource_renaming != null && !resource_renaming.isEmpty()) {
            if (resource_renaming.contains("|")) {
                for (String str2 : resource_renaming.split("\\|")) {
                    // Limit -1 keeps a trailing empty part, so "x=>" renames to an empty string;
                    // for "a=>b=>c" only "b" is used.
                    String[] split = str2.split("=>", -1);
                    // A rule without "=>" is skipped. An empty "from" matches
                    // every label.
                    String str3 = split[0];
                    contains = split.length > 1 && str.contains(str3);
                    if (contains) {
                        str = split[1];
                        break;
                    }
                }
            } else {
                // Without any | the whole string is treated as one rule, matched the same way.
                String[] split2 = resource_renaming.split("=>", -1);
                String str4 = split2[0];
                contains = split2.length > 1 && str.contains(str4);
                if (contains) {
                    str = split2[1];
                }
            }
        }
        textView.setText(str);
        textView.setActivated(flagItem.selected);
        textView.setNextFocusDownId(this.nextFocusId);
        // A new listener is built on every bind, so a recycled row always refers to its current
        // item.
        flagViewHolder.view.setOnClickListener(new ItemClickListener(this, flagItem, 7));
    }
}
