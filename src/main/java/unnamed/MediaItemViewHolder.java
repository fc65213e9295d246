/*
 * Binds a QuickItem to a list card with a title, a subtitle and a poster, and wires click,
 * long-click and focus handlers. The constructor reads a hide keyword once from the stored
 * custom_config JSON. bind blanks any item whose title is contained in that keyword instead of
 * showing it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaItemViewHolder extends ViewHolderBase {
    public final ListItemBinding views;
    public final PosterPresenter.PosterCallback listener;

    public final String hiddenKeyword;
    public QuickItem currentItem;

    public MediaItemViewHolder(ListItemBinding views, PosterPresenter.PosterCallback listener) {
        super((FrameLayout) views.container);
        this.views = views;
        this.listener = listener;

        // 缓存隐藏配置
        String filterConfig = SettingsManager.getString("custom_config", "{}");
        String tempKeyword = "lvDou";
        try {
            if (!filterConfig.equals("{}")) {
                JSONObject json = new JSONObject(filterConfig);
                tempKeyword = json.optString("home_hide_video", "lvDou");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hiddenKeyword = tempKeyword;

        // 焦点变化监听
        ((FrameLayout) views.container).setOnFocusChangeListener(new FocusChangeHandler(this, 1));
    }

    @Override
    public final void bind(QuickItem item) {
        currentItem = item;

        // 标题命中隐藏关键字时不绑定
        if (hiddenKeyword.contains(item.title())) {
            ((TextView) views.titleView).setText("");
            ((TextView) views.subtitleView).setText("");
            // Clearing the image and removing both listeners stops a recycled holder from keeping
            // the previous item's poster and actions.
            ImageLoader.clear((ShapeableImageView) views.imageView);
            ((FrameLayout) views.container).setOnClickListener(null);
            ((FrameLayout) views.container).setOnLongClickListener(null);
            return;
        }

        // 批量 UI 赋值
        ((TextView) views.titleView).setText(item.title());
        ((TextView) views.subtitleView).setText(item.subtitle());
        ((TextView) views.titleView).setVisibility(item.titleVisibility());
        ((TextView) views.subtitleView).setVisibility(item.subtitle().isEmpty() ? View.GONE : View.VISIBLE);

        // 点击与长按事件
        ((FrameLayout) views.container).setOnClickListener(new ItemClickHandler(this, item, 4));
        ((FrameLayout) views.container).setOnLongClickListener(new LongClickHandler3(this, item, 1));

        // 加载图片
        ImageLoader.load(
                item.title(),
                item.imageUrl(),
                (ShapeableImageView) views.imageView,
                ImageView.ScaleType.FIT_CENTER,
                true
        );
    }
}
