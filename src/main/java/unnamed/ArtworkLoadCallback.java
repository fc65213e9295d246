/*
 * Receives the outcome of a drawable load for a video activity. A ready drawable becomes the
 * default artwork of both player views and may also be shown in the cover image, after which the
 * activity updates its artwork. A cleared load puts the placeholder on both views, then clears the
 * artwork and updates background and artwork. A failed load changes nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class ArtworkLoadCallback extends BaseTarget<Drawable> {
    public final VideoActivity activity;

    @Override
    public final void onResourceReady(Object resource) {
        Drawable bmpDrawable = (Drawable) resource;
        activity.getPlayerView().setDefaultArtwork(bmpDrawable);
        activity.binding.playerView.setDefaultArtwork(bmpDrawable);
        // Show the artwork image when enabled and not already visible.
        if (Assertions2.getArtworkMode() != 0 && !activity.isVisible(activity.binding.coverImage)) {
            activity.binding.coverImage.setVisibility(View.VISIBLE);
            activity.binding.coverImage.setImageDrawable(bmpDrawable);
        }
        // This runs whether or not the cover image was changed above, so the activity's artwork
        // update follows every ready drawable.
        activity.updateArtwork();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        activity.getPlayerView().setDefaultArtwork(placeholder);
        activity.binding.playerView.setDefaultArtwork(placeholder);
        activity.clearArtwork();
        activity.updateBackground();
        activity.updateArtwork();
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    public ArtworkLoadCallback(VideoActivity videoActivity) {
        activity = videoActivity;
    }
}
