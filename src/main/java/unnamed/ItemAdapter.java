/*
 * Keeps a Leanback ObjectAdapter list in an ArrayList and pairs each change with the matching
 * range notification, so attached views update only the affected positions; replaceAll instead
 * signals a full change. GridAdapter is a separate RecyclerView adapter over its own list of
 * ListUtils entries, shown as fixed-size cards whose width comes from the screen width and column
 * count. Each bound card gets fresh focus, click and long-click listeners, and toggling showImages
 * rebinds every card so its check icon follows the flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItemAdapter extends ObjectAdapter {

    public final ArrayList items = new ArrayList<>();
    public final ArrayList pending = new ArrayList<>();
    public List<?> adapterItems;

    public ItemAdapter(androidx.leanback.widget.Presenter presenter) {
        super(presenter);
    }

    public ItemAdapter(PresenterSelector callback) {
        super(callback);
    }

    public final int indexOf(Object obj) {
        return items.indexOf(obj);
    }

    public final void insertItem(int i, Object item) {
        items.add(i, item);
        // A one-item range at i lets observers handle a single insertion; add passes size() as i
        // to append.
        notifyItemRangeInserted(i, 1);
    }

    /**
     * Only notifies: items is not reordered here, so the element must already sit at its new index
     * before this is called.
     */
    public final void notifyMove(int from, int to) {
        notifyItemMoved(from, to);
    }

    public final boolean removeItem(Object obj) {
        // Finds only the first equal element; if obj is absent, nothing changes and false is
        // returned.
        int i = indexOf(obj);
        if (i >= 0) {
            items.remove(i);
            notifyItemRangeRemoved(i, 1);
        }
        return i >= 0;
    }

    @Override
    public final Object get(int index) {
        return items.get(index);
    }

    public final void add(Object item) {
        insertItem(items.size(), item);
    }

    public final int removeRange(int start, int count) {
        int i = 0;
        // Clamps count to the elements left after start: with 5 items, start 3 and count 10, min
        // is 2. A start past the end gives a negative min and an early return of 0.
        int min = Math.min(count, items.size() - start);
        if (min <= 0) return 0;
        while (i < min) {
            // Removing at start each time works because later elements shift left, so the example
            // removes the items at indices 3 and then 4.
            items.remove(start);
            i++;
        }
        notifyItemRangeRemoved(start, min);
        return min;
    }

    /**
     * Here items is the parameter and the backing list is this.items; an empty collection returns
     * without any notification.
     */
    public final void addAll(int index, Collection<?> items) {
        int size = items.size();
        if (size == 0) return;
        this.items.addAll(index, items);
        notifyItemRangeInserted(index, size);
    }

    public final void replaceAll(List newItems) {
        items.clear();
        items.addAll(newItems);
        // A full change notice, since the old and new contents are not described as ranges.
        notifyChanged();
    }

    public final void clearItems() {
        // The size is read before clear so that the removed range covers every former item.
        int i = items.size();
        if (i == 0) return;
        items.clear();
        notifyItemRangeRemoved(0, i);
    }

    @Override
    public final int size() {
        return items.size();
    }

    public interface ItemListener {
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemBinding binding;

        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The RecyclerView form of the same list: a grid of ItemBinding cells for an ItemListener.
     */
    public static final class GridAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        public final ArrayList<ListUtils> items = new ArrayList<>();
        public final ItemAdapter.ItemListener listener;

        public boolean showImages;

        public int itemWidth;
        public int itemHeight;

        public GridAdapter(ItemAdapter.ItemListener listener) {
            this.listener = listener;
            // largeur d'une colonne : écran moins la marge (48dp) et les espacements de 16dp entre colonnes
            itemWidth = (Dimens.getScreenWidth() - Dimens.dpToPx(48) - Dimens.dpToPx((FileUtils.getColumnCount() - 1) * 16)) / FileUtils.getColumnCount();
            // Height is width divided by 0.75, so 4/3 of it: a 333 px width gives 444 px.
            itemHeight = (int) ((float) itemWidth / 0.75f);
        }

        @Override
        public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ItemViewHolder viewHolder = new ItemViewHolder(ItemBinding.inflate(layoutInflater, parent));
            // Every card gets the same size, computed once in the constructor.
            viewHolder.binding.getRoot().getLayoutParams().width = itemWidth;
            viewHolder.binding.getRoot().getLayoutParams().height = itemHeight;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
            ListUtils item = items.get(position);
            // Listeners are replaced on each bind because a recycled holder may now show a
            // different item; the click listener captures this item.
            holder.binding.getRoot().setOnFocusChangeListener(new SelectedStateFocusListener(holder.binding, 1));
            holder.itemView.setOnLongClickListener(new LongClickListener(this, 2));
            holder.itemView.setOnClickListener(new ItemClickListener(this, item, 3));
            ((TextView) holder.binding.primaryText).setText(item.getTitle());
            ((TextView) holder.binding.tertiaryText).setVisibility(View.GONE);
            ((TextView) holder.binding.secondaryText).setVisibility(View.VISIBLE);
            ((TextView) holder.binding.secondaryText).setText(item.getSubtitle());
            ((ShapeableImageView) holder.binding.checkIcon).setVisibility(showImages ? View.VISIBLE : View.GONE);
            ImageLoader.load(item.getTitle(), item.getThumbnailUrl(), (ShapeableImageView) holder.binding.image);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setShowImages(boolean showImages) {
            this.showImages = showImages;
            int size = items.size();
            // Marks every card changed so each is rebound and checkIcon visibility follows the new
            // flag; with no items the range is empty.
            notifyItemRangeChanged(0, size);
        }

    }
}
