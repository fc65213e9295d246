/*
 * Keeps a list of value animators, each paired with the int array it animates. Every tracked
 * animator gets the same end listener. That listener clears runningAnimator only when the animator
 * that finished is the one stored there.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimationTracker {

    public static final class TrackedAnimation {
        public final ValueAnimator animator;
        public final int[] values;

        public TrackedAnimation(int[] values, ValueAnimator valueAnimator) {
            this.values = values;
            this.animator = valueAnimator;
        }
    }

    public final ArrayList<TrackedAnimation> animations = new ArrayList<>();
    /**
     * The identity check means an animator that ends late cannot clear runningAnimator once
     * another animator has been stored there.
     */
    public final AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            if (AnimationTracker.this.runningAnimator == animator) {
                AnimationTracker.this.runningAnimator = null;
            }
        }
    };
    public ValueAnimator runningAnimator = null;
    public TrackedAnimation lastTracked = null;

    /**
     * Duplicates are allowed: tracking the same animator twice adds two entries and registers the
     * shared listener twice.
     */
    public final void track(int[] values, ValueAnimator valueAnimator) {
        TrackedAnimation trackedAnimation = new TrackedAnimation(values, valueAnimator);
        valueAnimator.addListener(this.endListener);
        this.animations.add(trackedAnimation);
    }

}
