/*
 * Finishes a container view transition when its animator ends. It releases the view from the
 * container's pending transition, applies the target visibility state if removeView is set, and
 * then signals the callback. Completion is reported only after the view's state is settled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final EffectsController.ActionHandler transition;
    public final TransitionEffects.TransitionCallback callback;
    public final ViewGroup container;
    public final boolean removeView;
    public final View view;

    public TransitionEndListener(ViewGroup container, View view, boolean removeView, EffectsController.ActionHandler transition, TransitionEffects.TransitionCallback callback) {
        this.container = container;
        this.view = view;
        this.removeView = removeView;
        this.transition = transition;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Pairs with an earlier startViewTransition on the container. Until this call, the
        // container keeps drawing the view even after it is removed.
        this.container.endViewTransition(this.view);
        if (this.removeView) {
            FragmentVisibilityUtils.applyVisibility(this.transition.targetState, this.view);
        }
        // Runs on every end, including after a cancel, because Animator calls onAnimationEnd in
        // both cases.
        this.callback.complete();
    }
}
