/*
 * An abstract base holding the animated drawable and an optional end callback; each subclass
 * supplies finish().
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Drives the animators of a drawable; when the end animation is over, finish() stops them and
 * endCallback, if set, is told with the drawable.
 */
public abstract class AnimationController {
    public Drawable target;
    /**
     * It may be null, in which case nothing is told when the animation ends.
     */
    public DrawableAnimationCallback endCallback;

    /** Cancels the running animators at once. */
    public abstract void finish();
}
