package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holder of adapter_vod_oval: TypedHolder keeps the root (primary), the frame (secondary), the
 * round image (tertiary) and the name (quaternary).
 */
public final class OvalViewHolder extends ViewHolderBase {
    public final TypedHolder binding;
    public final PosterPresenter.PosterCallback listener;

    public OvalViewHolder(TypedHolder binding, PosterPresenter.PosterCallback listener) {
        super((RelativeLayout) binding.primary);
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void bind(QuickItem item) {
        ((TextView) binding.quaternary).setText(item.getName());
        ((TextView) binding.quaternary).setVisibility(item.getNameVisibility());
        view.setOnClickListener(v -> listener.onItemClick(item));
        view.setOnLongClickListener(v -> listener.onItemLongClick(item));
        ImageLoader.load(item.getName(), item.getPic(), (ShapeableImageView) binding.tertiary);
    }
}
