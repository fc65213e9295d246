/*
 * Bridges the end of an Android animator back to an AnimationController: when the animation ends
 * it calls the controller's finish(), then reads the controller's end callback and, if one is set,
 * passes it the controller's target.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimationController owner;

    public AnimatorEndListener(AnimationController controller) {
        this.owner = controller;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.finish();
        AnimationController controller = this.owner;
        DrawableAnimationCallback callback = controller.endCallback;
        if (callback != null) {
            callback.onAnimationEnded(controller.target);
        }
    }
}
