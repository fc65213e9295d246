/*
 * Adapts a list of HistoryItem records to a RecyclerView grid where every card has the same size,
 * computed once in the constructor from the screen width and the span count. Binding a row fills
 * in the title, the site name looked up by the item id, the formatted record text and the image,
 * and attaches new focus, click and long-click listeners. setItems replaces the whole list, and
 * setShowEndIcon switches every row between the record text and a check icon.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public final class HistoryManager extends RecyclerView.Adapter {
  /**
   * Backing list read by getItemCount and onBindViewHolder. setItems replaces its contents
   * wholesale, so positions refer to the latest list.
   */
  public final ArrayList<HistoryItem> items = new ArrayList<>();
  public int itemHeight;
  public int itemWidth;
  /**
   * When true, rows hide the tertiary record text and show the check icon instead. When false, the
   * reverse.
   */
  public boolean showEndIcon;

 public interface Callback {}

  public static final class ViewHolder extends RecyclerView.ViewHolder {

     public final ItemBinding binding;

    public ViewHolder(ItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

   public final Callback callback;

  public HistoryManager(Callback callback) {
    this.callback = callback;
    // Fit the span count across the screen width; height keeps a 3:4 ratio.
    int marginPadding = Dimens.dpToPx(48);
    int itemPadding = Dimens.dpToPx((FileUtils.getSpanCount() - 1) * 16);
    // Example: with span count 5, dpToPx(48) giving 48 and dpToPx(64) giving 64 on a 1920 px
    // screen, width = (1920 - 48 - 64) / 5 = 361 and height = (int) (361 / 0.75) = 481.
    itemWidth = (Dimens.getScreenWidth() - marginPadding - itemPadding) / FileUtils.getSpanCount();
    itemHeight = (int) ((float) itemWidth / 0.75F);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ViewHolder holder = (ViewHolder) viewHolder;
    HistoryItem item = items.get(position);
    ItemBinding binding = holder.binding;
    binding.getRoot().setOnFocusChangeListener(new SelectedStateFocusListener(binding, 0));
    holder.itemView.setOnLongClickListener(new LongClickListener(this, 1));
    // The listeners are built again on every bind, so a recycled holder's click listener always
    // refers to the item now at this position.
    holder.itemView.setOnClickListener(new ItemClickListener(this, item, 2));
    ((TextView) binding.primaryText).setText(item.getTitle());
    ((TextView) binding.secondaryText).setText(AppEnv.updater.siteRepository.getSite(item.getId()).getName());
    ((TextView) binding.secondaryText).setVisibility(TextUtils.isEmpty(AppEnv.updater.siteRepository.getSite(item.getId()).getName()) ? View.GONE : View.VISIBLE);
    ((TextView) binding.tertiaryText).setVisibility(showEndIcon ? View.GONE : View.VISIBLE);
    ((ShapeableImageView) binding.checkIcon).setVisibility(showEndIcon ? View.VISIBLE : View.GONE);
    // The record string comes from a string resource filled with the item's record. A non-empty
    // suffix s is appended as " (s)", and an empty suffix leaves the text unchanged.
    String record = Dimens.getFormattedString(R.string.vod_last, item.getRecord());
    String suffix = item.getSuffix();
    if (!suffix.isEmpty()) record = MiscHelpers.concatFour(record, " (", suffix, ")");
    ((TextView) binding.tertiaryText).setText(record);
    ImageLoader.load(item.getTitle(), item.getImageUrl(), (ShapeableImageView) binding.image);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewHolder holder = new ViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    // Every card is forced to the precomputed size, whatever sizes the inflated layout declares.
    holder.binding.getRoot().getLayoutParams().width = itemWidth;
    holder.binding.getRoot().getLayoutParams().height = itemHeight;
    return holder;
  }

  public final void setItems(List<HistoryItem> newItems) {
    items.clear();
    items.addAll(newItems);
    // A full data-set change is signalled because the new list may differ at any position.
    notifyDataSetChanged();
  }

  public final void setShowEndIcon(boolean show) {
    showEndIcon = show;
    // Every current position is rebound, so each row picks up the new showEndIcon value. An empty
    // list notifies nothing.
    notifyItemRangeChanged(0, items.size());
  }
}
