/*
 * Adapts the platform Animatable2.AnimationCallback to a DrawableAnimationCallback, passing each
 * start or end event and its drawable on to the wrapped listener.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    /**
     * Receives every forwarded event; it is final and set once in the constructor.
     */
    public final DrawableAnimationCallback listener;

    public AnimationCallbackAdapter(DrawableAnimationCallback listener) {
        this.listener = listener;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onAnimationStarted(drawable);
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onAnimationEnded(drawable);
    }
}
