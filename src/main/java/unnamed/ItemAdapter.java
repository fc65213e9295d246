package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    public interface ItemListener {
    }

    /**
     * Callers editing this list must call a notify method themselves.
     */
    public final ArrayList<ListUtils> items = new ArrayList<>();
    public final ItemAdapter.ItemListener listener;

    public boolean showImages;

    public int itemWidth;
    public int itemHeight;

    /**
     * Cell size is fixed once here, so a change in screen width or column count needs a new
     * adapter.
     */
    public ItemAdapter(ItemAdapter.ItemListener listener) {
        this.listener = listener;
        // largeur d'une colonne : écran moins la marge (48dp) et les espacements de 16dp entre colonnes
        itemWidth = (Dimens.getScreenWidth() - Dimens.dp(48) - Dimens.dp((FileUtils.getColumnCount() - 1) * 16)) / FileUtils.getColumnCount();
        // Height is width divided by 0.75, giving a 3:4 portrait cell; for example, a width of 300
        // gives a height of 400.
        itemHeight = (int) ((float) itemWidth / 0.75f);
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemViewHolder viewHolder = new ItemViewHolder(ItemBinding.inflate(layoutInflater, parent));
        // Every cell gets the same size, overriding whatever the inflated layout declared.
        viewHolder.binding.getRoot().getLayoutParams().width = itemWidth;
        viewHolder.binding.getRoot().getLayoutParams().height = itemHeight;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
        ListUtils item = items.get(position);
        // Listeners are rebuilt on each bind because recycled holders change item and position.
        holder.binding.getRoot().setOnFocusChangeListener(new SelectedStateFocusListener(holder.binding, 1));
        holder.itemView.setOnLongClickListener(new BrowsePresenter(this, 2));
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, 3));
        ((TextView) holder.binding.title).setText(item.getTitle());
        ((TextView) holder.binding.caption).setVisibility(View.GONE);
        ((TextView) holder.binding.subtitle).setVisibility(View.VISIBLE);
        ((TextView) holder.binding.subtitle).setText(item.getSubtitle());
        ((ShapeableImageView) holder.binding.thumbnail).setVisibility(showImages ? View.VISIBLE : View.GONE);
        ImageLoader.load(item.getTitle(), item.getThumbnailUrl(), (ShapeableImageView) holder.binding.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
        int size = items.size();
        // Rebinds every item so each thumbnail's visibility follows the new flag; an empty list
        // notifies nothing.
        notifyItemRangeChanged(0, size);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemBinding binding;

        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
