/*
 * Creates and fills Leanback cards. onCreateViewHolder inflates the card layout and wraps its
 * image, name and remark views in a CollectBinding, throwing when any one is absent.
 * onBindViewHolder attaches click, long-click and focus handlers to the card root and fills its
 * views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Leanback presenter that binds QuickItem entries into cards showing an image, a name and a remark.
 */
public final class VodHomePresenter extends Presenter {

    public final OnItemActionListener listener;
    /**
     * Read on each bind, so a change shows only on cards bound afterwards.
     */
    public boolean hideRemark;

    public interface OnItemActionListener {
        void onItemClick(QuickItem item);

        void onItemFocus(QuickItem item);

        boolean onBackPressed();
    }

    public static final class VodViewHolder extends Presenter.ViewHolder {

        public final CollectBinding binding;

        public VodViewHolder(CollectBinding binding) {
            super((RelativeLayout) binding.root);
            this.binding = binding;
        }
    }

    public VodHomePresenter(OnItemActionListener listener) {
        this.listener = listener;
        // Worked example: with 5 columns the padding is 48dp plus 4 gaps of 16dp, 112dp in all,
        // taken from the screen width and split evenly among columns.
        int totalPadding = Dimens.dpToPx(48) + Dimens.dpToPx((FileUtils.getColumns() - 1) * 16);
        int cardWidth = (Dimens.getScreenWidth() - totalPadding) / FileUtils.getColumns();
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = MiscHelpers.inflateLayout(parent, R.layout.adapter_vod_home, parent, false);
        // id follows the view being looked up, so the exception names the first one missing.
        int id = R.id.image;
        ShapeableImageView image = (ShapeableImageView) NullChecks.findChildViewById(view, R.id.image);
        if (image != null) {
            id = R.id.name;
            TextView name = (TextView) NullChecks.findChildViewById(view, R.id.name);
            if (name != null) {
                id = R.id.remark;
                TextView remark = (TextView) NullChecks.findChildViewById(view, R.id.remark);
                if (remark != null) {
                    CollectBinding binding = new CollectBinding((RelativeLayout) view, image, name, remark, 2);
                    return new VodViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a QuickItem and the holder a VodViewHolder, or these casts throw.
        QuickItem data = (QuickItem) item;
        VodViewHolder holder = (VodViewHolder) viewHolder;

        View root = holder.view;
        // Handlers are created on every bind so they hold the item currently shown in this reused
        // card.
        root.setOnLongClickListener(new LongClickAction(this, 4));
        root.setOnClickListener(new ItemClickHandler(this, data, 9));
        root.setOnFocusChangeListener(new FocusChangeHandler2(data, 2));

        ((TextView) holder.binding.name).setText(data.getName());
        ((TextView) holder.binding.remark).setVisibility(hideRemark ? View.GONE : View.VISIBLE);
        ((TextView) holder.binding.remark).setText(data.getRemarks());

        // The image is loaded with both the item's name and picture into the card's image view.
        ImageLoader.load(
                data.getName(),
                data.getPic(),
                (ShapeableImageView) holder.binding.image);
    }

    /**
     * Bind sets no state that needs undoing, so unbinding does nothing.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
