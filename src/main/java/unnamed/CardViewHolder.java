/*
 * Binds a QuickItem to a poster card. The constructor reads the home_hide_video entry of the
 * custom_config JSON setting once into condition. bind then blanks any item whose name occurs in
 * that string; otherwise it fills the texts, visibilities, click handlers and image.
 */
package unnamed;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardViewHolder extends ViewHolderBase {
    public final PosterPresenter.PosterCallback clickListener;
    // Items whose name is contained in this value are not bound
    public final String condition;
    public QuickItem item;
    public final VodRectBinding holder;

    public CardViewHolder(VodRectBinding holder, PosterPresenter.PosterCallback clickListener) {
        super(holder.root);
        this.holder = holder;
        this.clickListener = clickListener;

        // The default "{}" skips parsing. A missing key gives "lvDou" through optString, and a
        // parse error is printed with "lvDou" kept.
        String config = SettingsManager.getString("custom_config", "{}");
        String tmp = "lvDou";
        try {
            if (!config.equals("{}")) {
                JSONObject jSONObject = new JSONObject(config);
                tmp = jSONObject.optString("home_hide_video", "lvDou");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        condition = tmp;
        // Set once here because the focus handler does not depend on the bound item.
        holder.root.setOnFocusChangeListener(new FocusChangeHandler(this, 2));

    }

    @Override
    public final void bind(QuickItem item) {
        this.item = item;
        // This is a substring check, so an empty item name, or any name inside the value, is
        // skipped and the view is left blank.
        if (condition.contains(item.getName())) {
            holder.nameText.setText("");
            holder.remarksText.setText("");
            holder.badgeText.setText("");
            holder.noteText.setText("");
            // Listeners are cleared so a recycled view does not act on a previous item's click.
            holder.root.setOnClickListener(null);
            holder.root.setOnLongClickListener(null);
            ImageLoader.clear(holder.image);
            return;
        }
        holder.nameText.setText(item.getName());
        holder.remarksText.setText(item.getRemarks());
        holder.badgeText.setText(item.getBadgeText());
        holder.noteText.setText(item.getNote());
        // The badge shows only for items with a site. Remarks show only without a site and with at
        // least 4 characters: "HD" stays hidden, while "Ep 12" shows.
        holder.badgeText.setVisibility(item.site == null ? View.GONE : View.VISIBLE);
        holder.remarksText.setVisibility(
                item.site == null && item.getRemarks().length() >= 4 ? View.VISIBLE : View.GONE);
        holder.nameText.setVisibility(item.getNameVisibility());
        holder.noteText.setVisibility(item.getNote().isEmpty() ? View.GONE : View.VISIBLE);
        holder.root.setOnClickListener(new ItemClickHandler(this, item, 5));
        holder.root.setOnLongClickListener(new LongClickHandler3(this, item, 2));
        ImageLoader.load(item.getName(), item.getPic(), holder.image);
    }

}
