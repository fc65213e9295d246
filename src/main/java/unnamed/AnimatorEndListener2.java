/*
 * Calls isReady on the held FocusState when an animation ends, then starts the animator stored on
 * that same FocusState.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener2 extends AnimatorListenerAdapter {

    public final FocusState host;

    public AnimatorEndListener2(FocusState view) {
        this.host = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.isReady();
        this.host.animator.start();
    }
}
