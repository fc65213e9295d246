/*
 * Receives the outcome of a drawable load and, on success or failure, installs the resulting
 * drawable as the default artwork on both of the activity's player views, then tells the activity
 * that the artwork changed.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class ArtworkCallback extends BaseTarget<Drawable> {

    public final LiveActivity activity;

    public ArtworkCallback(LiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.playerView().setDefaultArtwork(errorDrawable);
        activity.otherPlayerView().setDefaultArtwork(errorDrawable);
        activity.onArtworkChanged();
    }

    @Override
    public void onResourceReady(Object o) {
        Drawable resource = (Drawable) o;
        activity.playerView().setDefaultArtwork(resource);
        activity.otherPlayerView().setDefaultArtwork(resource);
        activity.onArtworkChanged();
    }
}
