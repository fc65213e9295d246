/*
 * Shows a QuickItem as a poster tile with a name label, click and long-click actions, and an
 * image. An item is left blank when its name appears in a string of hidden names, which is read
 * once per holder from the "custom_config" JSON setting.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoItemViewHolder extends ViewHolderBase {
    public final String hiddenNames;
    public final PosterPresenter.PosterCallback listener;
    public QuickItem item;
    public final TypedHolder holder;

    public VideoItemViewHolder(TypedHolder holder, PosterPresenter.PosterCallback listener) {
        super((RelativeLayout) holder.primary);

        this.holder = holder;

        this.listener = listener;

        String config = SettingsManager.getStringOrEmpty("custom_config", "{}");

        String hiddenVideoNames = "lvDou";

        // The default "{}" is never parsed, and malformed JSON is caught below, so in both cases
        // the hidden names stay "lvDou".
        try {
            if (!config.equals("{}")) {
                JSONObject json = new JSONObject(config);
                hiddenVideoNames = json.optString("home_hide_video", hiddenVideoNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        hiddenNames = hiddenVideoNames;

        RelativeLayout base = (RelativeLayout) holder.primary;
        // The focus listener is attached once here, not on each bind.
        base.setOnFocusChangeListener(new FocusChangeListener(this, 2));
    }

    @Override
    public final void bind(QuickItem item) {
        this.item = item;

        // This is a substring test on the whole string: with hiddenNames "lvDou", items named
        // "lvDou" and "Dou" are both hidden. A hidden item gets its text, listeners and image
        // cleared so that a recycled holder keeps nothing from its previous item.
        if (hiddenNames.contains(item.getName())) {
            ((TextView) holder.quaternary).setText("");
            ((RelativeLayout) holder.primary).setOnClickListener(null);
            ((RelativeLayout) holder.primary).setOnLongClickListener(null);
            ImageLoader.clear((ShapeableImageView) holder.tertiary);
            return;
        }

        ((TextView) holder.quaternary).setText(item.getName());
        ((TextView) holder.quaternary).setVisibility(item.getVisibility());
        ((RelativeLayout) holder.primary).setOnClickListener(new ItemClickListener(this, item, 6));
        ((RelativeLayout) holder.primary).setOnLongClickListener(new LongClickHandler(this, item, 2));
        ImageLoader.load(item.getName(), item.getImageUrl(), (ShapeableImageView) holder.tertiary, ImageView.ScaleType.CENTER, false);
    }
}
