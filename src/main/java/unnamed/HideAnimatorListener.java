/*
 * Runs when a drawable's hide animation ends: it hides the drawable without animating and then
 * notifies the registered Animatable2Compat callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Makes the drawable invisible when the hide animation ends, then tells its callbacks, unless
 * end callbacks are suppressed.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatedVisibilityDrawable drawable;

    public HideAnimatorListener(AnimatedVisibilityDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The drawable is hidden before any callback runs, so each callback sees it already
        // invisible.
        AnimatedVisibilityDrawable.hideWithoutAnimation(drawable);
        // A null callback list or the suppress flag skips every notification. Each entry is cast,
        // so every element must be an AnimationCallback.
        if (drawable.callbacks != null && !drawable.suppressEndCallbacks) {
            for (Object callback : drawable.callbacks) {
                ((Animatable2Compat.AnimationCallback) callback).onAnimationEnd(drawable);
            }
        }
    }
}
