/*
 * Forwards an Animator's start and end events to an AnimationCallback as onStart and onEnd. Cancel
 * and repeat events keep the empty defaults of AnimatorListenerAdapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
  public final AnimationCallback callback;

  public AnimatorCallbackAdapter(AnimationCallback animationCallback) {
    callback = animationCallback;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Called once the animator has finished. With Android animators this also follows a cancel.
    callback.onEnd();
  }

  @Override
  public void onAnimationStart(Animator animator) {
    callback.onStart();
  }
}
