/*
 * Ends the wrapped animator on cancel, so it jumps to its final values rather than stopping
 * partway.
 */
package unnamed;

import android.animation.Animator;

public final class AnimatorEnder implements CancelSignalHolder.OnCancelListener {
    public final Animator animator;
    public AnimatorEnder(Animator animator) {
        this.animator = animator;
    }
    @Override
    public final void onCancel() {
        this.animator.end();
    }
}
