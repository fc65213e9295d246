/*
 * Image target that puts a loaded drawable into the VideoActivity cover image; onLoadCleared does
 * nothing, so the shown image stays.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class DrawableTarget extends BaseTarget<Drawable> {
    public final VideoActivity activity;
    public final int alpha;

    public DrawableTarget(VideoActivity videoActivity, int alpha) {
        this.activity = videoActivity;
        this.alpha = alpha;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        this.activity.binding.coverImage.setImageDrawable(drawable);
        // alpha is a percentage: 80 gives an opacity of 0.8f, and the view is made visible only
        // after image and opacity are set.
        this.activity.binding.coverImage.setAlpha(this.alpha / 100.0f);
        this.activity.binding.coverImage.setVisibility(View.VISIBLE);
    }
}
