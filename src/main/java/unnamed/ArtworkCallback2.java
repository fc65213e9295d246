/*
 * Receives the outcome of a drawable load for a Video1Activity and sets the result as default
 * artwork on both the view from getPlayerView() and binding.playerView. A failure then shows the
 * fallback and hides the overlay and progress. A success hides progress and may also show the
 * image in the bridge view. Clearing the load changes nothing, so the last artwork stays in place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class ArtworkCallback2 extends BaseTarget<Drawable> {
    public final Video1Activity activity;
    
    public ArtworkCallback2(Video1Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.activity.getPlayerView().setDefaultArtwork(errorDrawable);
        this.activity.binding.playerView.setDefaultArtwork(errorDrawable);
        this.activity.showFallback();
        this.activity.hideOverlay();
        this.activity.hideProgress();
    }
    
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        
    }
    
    @Override
    public final void onResourceReady(Object o) {
        // The resource arrives untyped and is cast; anything that is not a Drawable fails here
        // with ClassCastException.
        Drawable resource = (Drawable) o;
        this.activity.getPlayerView().setDefaultArtwork(resource);
        this.activity.binding.playerView.setDefaultArtwork(resource);
        Video1Activity activity = this.activity;
        // The bridge view is shown with the image only when loader() is nonzero and isHidden()
        // rejects it. hideProgress() runs either way.
        if (NullChecks.loader() != 0 && !activity.isHidden(activity.binding.helper.bridge)) {
            activity.binding.helper.bridge.setVisibility(View.VISIBLE);
            activity.binding.helper.bridge.setImageDrawable(resource);
        }
        this.activity.hideProgress();
    }
}
