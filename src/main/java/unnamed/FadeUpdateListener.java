/*
 * Applies each frame of a value animation to a fade controller. The mode chosen at construction
 * picks the path: mode 0 hands the value to the controller, and any other mode writes it as alpha
 * onto the controller's views.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Objects;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeController fader;
    /**
     * 0 selects applyProgress; every other value selects direct alpha writes.
     */
    public final int mode;

    public FadeUpdateListener(FadeController fadeController, int i) {
        this.mode = i;
        this.fader = fadeController;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                FadeController fadeController = this.fader;
                Objects.requireNonNull(fadeController);
                // The animator must produce Float values, as ValueAnimator.ofFloat does; any other
                // value type throws ClassCastException.
                fadeController.applyProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                FadeController fadeController2 = this.fader;
                Objects.requireNonNull(fadeController2);
                // The same value goes to every view, so at 0.5 each view that is present becomes
                // half transparent.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = fadeController2.firstView;
                // Each view is optional: a null slot is skipped and the others are still updated.
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = fadeController2.secondView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = fadeController2.thirdView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
