/*
 * Copies each animation frame's value straight into the danmaku view's alpha; the animator alone
 * sets the range and the timing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

/**
 * Fades Video1Activity's danmaku view as the animator runs (RegionTask kind 20 fades it in). The
 * animated value must be a Float. Frames that arrive while the view is gone are skipped.
 */
public final class FadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Video1Activity activity;
    public final int kind;

    public FadeUpdater(Video1Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The binding's view is read anew on each frame, so a view replaced or cleared during the
        // animation is followed.
        View view = activity.binding.danmaku;
        if (view != null) {
            // The value is cast and unboxed, so a non-Float throws ClassCastException and a null
            // throws NullPointerException.
            view.setAlpha((Float) valueAnimator.getAnimatedValue());
        }
    }
}
