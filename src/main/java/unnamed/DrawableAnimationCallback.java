/*
 * Base listener whose start and end hooks do nothing until a subclass overrides them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableAnimationCallback {
    public AnimationCallbackAdapter callback;

    public void onAnimationEnded(Drawable drawable) {
    }

    public void onAnimationStarted(Drawable drawable) {
    }
}
