/*
 * Relays an Animator's start to the Animatable2Compat callbacks registered on an
 * AnimatedVisibilityDrawable, passing the drawable itself as the source.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Tells the drawable's callbacks that the show animation started, unless callbacks are
 * suppressed.
 */
public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatedVisibilityDrawable drawable;

    public ShowAnimatorListener(AnimatedVisibilityDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // A null callback list means none were registered; each entry is cast on use, so a stored
        // object that is no AnimationCallback throws ClassCastException.
        if (drawable.callbacks != null && !drawable.suppressEndCallbacks) {
            for (Object callback : drawable.callbacks) {
                ((Animatable2Compat.AnimationCallback) callback).onAnimationStart(drawable);
            }
        }
    }
}
