/*
 * Forwards an animator's end event to the host, then detaches itself so that later runs of the
 * same animator no longer reach the host.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
   public final AnimationHost host;

   public AnimationEndListener(AnimationHost host) {
      super();
      this.host = host;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.host.onAnimationFinished();
      animator.removeListener(this);
   }
}
