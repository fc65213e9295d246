/*
 * Leanback presenter that builds fixed-width cards showing three texts of a quick item and
 * forwards clicks to a listener. Width comes from the screen once at construction; binding fills
 * the texts and sets click and focus links.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

public final class QuickAdapter extends Presenter {
    public final QuickItemListener listener;
    public int itemWidth;
    /**
     * Id of the view that takes focus when up is pressed on a card; -1 keeps default focus search.
     */
    public int upFocusId = -1;

    public QuickAdapter(QuickItemListener listener) {
        this.listener = listener;
        int totalSpace = Dimens.dpToPx(48);
        int gapSpace = Dimens.dpToPx(24);
        // A quarter of the screen width that is left after the margins
        int contentWidth = Dimens.getScreenWidth() - (totalSpace + gapSpace);
        // For example, if dpToPx gives 96 and 48 on a 1920 px screen, (1920 - 144) / 4 gives 444
        // px; integer division drops any remainder.
        this.itemWidth = contentWidth / 4;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = MiscHelpers.inflateLayout(parent, R.layout.adapter_quick, parent, false);
        // Tracks the view being looked up, so the exception names the first of name, remark and
        // site that is missing.
        int missingId = R.id.name;
        TextView name = (TextView) NullChecks.findChildViewById(view, R.id.name);
        if (name != null) {
            missingId = R.id.remark;
            TextView remark = (TextView) NullChecks.findChildViewById(view, R.id.remark);
            if (remark != null) {
                missingId = R.id.site;
                TextView site = (TextView) NullChecks.findChildViewById(view, R.id.site);
                if (site != null) {
                    ItemBinding binding = new ItemBinding((LinearLayout) view, name, remark, site, 0);
                    QuickViewHolder holder = new QuickViewHolder(binding);
                    // All cards share the width computed in the constructor; it is not recomputed
                    // if the screen size changes.
                    holder.binding.getLayout().getLayoutParams().width = itemWidth;
                    return holder;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final class QuickViewHolder extends ViewHolder {
        public final ItemBinding binding;

        public QuickViewHolder(ItemBinding binding) {
            super(binding.getLayout());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        QuickItem quickItem = (QuickItem) item;
        QuickViewHolder holder = (QuickViewHolder) viewHolder;
        
        holder.binding.primaryText.setText(quickItem.getPrimaryText());
        holder.binding.tertiaryText.setText(quickItem.getTertiaryText());
        holder.binding.secondaryText.setText(quickItem.getSecondaryText());
        
        // Replaces any listener from an earlier bind, so a reused card reports the item it now
        // shows.
        holder.view.setOnClickListener(new ItemClickListener(this, quickItem, 9));

        if (upFocusId != -1) holder.binding.getLayout().setNextFocusUpId(upFocusId);
        int id = holder.binding.getLayout().getId();
        // A card without an id gets a generated one, so it can name itself as its own down-focus
        // target.
        if (id == View.NO_ID) {
            id = View.generateViewId();
            holder.binding.getLayout().setId(id);
        }
        // Pointing down-focus at the card itself keeps focus on it when down is pressed.
        holder.binding.getLayout().setNextFocusDownId(id);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public interface QuickItemListener {
        void onItemClick(QuickItem item);
    }
}
