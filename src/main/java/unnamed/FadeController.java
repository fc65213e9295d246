/*
 * Two animators over one alpha range drive all three views together: showAnimator runs from 0 to
 * 1, hideAnimator from 1 to 0, and each frame reaches applyProgress through a FadeUpdateListener.
 * applyFade starts one and cancels the other, so only one of them writes alpha at a time. The show
 * button itself is never faded; it only serves as the view that applyFade compares against.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades a group of three controls in and out, as media3's player control layout does with its
 * overflow bar: a click on the show button fades them in, a click on any other view fades them out.
 * The animators report through FadeUpdateListener mode 0, that is applyProgress.
 */
public final class FadeController {
    public final View showButton;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final ValueAnimator showAnimator;
    public final ValueAnimator hideAnimator;

    public FadeController(View showButton, View firstView, View secondView, View thirdView) {
        this.showButton = showButton;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        // Each animator gets its own listener, both in mode 0, so show and hide frames take the
        // same path.
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnimator.addUpdateListener(new FadeUpdateListener(this, 0));
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAnimator.addUpdateListener(new FadeUpdateListener(this, 0));
    }

    /**
     * The cancel comes before the start so that a show and a hide never both write alpha. start
     * restarts from the animator's own first value, so a hide stopped at alpha 0.4 jumps to 0 and
     * then fades back in.
     */
    public static void applyFade(FadeController controller, View v) {
        if (v == controller.showButton) {
            controller.hideAnimator.cancel();
            controller.showAnimator.start();
        } else {
            controller.showAnimator.cancel();
            controller.hideAnimator.start();
        }
    }

    /** Sets the alpha of each view; a view at 0 is hidden so that it takes no focus. */
    public void applyProgress(float alpha) {
        for (View view : new View[]{firstView, secondView, thirdView}) {
            // Null views are skipped, so a layout without one of the three still fades the others.
            if (view == null) continue;
            view.setAlpha(alpha);
            // INVISIBLE keeps the view's layout space, so nothing shifts while fading: alpha 0.3
            // leaves the view shown at 30 percent, while alpha 0 hides it.
            view.setVisibility(alpha > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
