/*
 * Animator callback that copies the animated value onto both scale axes of the owner's end icon,
 * so the icon grows or shrinks evenly.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Scales the clear-text end icon of a PanelController with the animator's value, on both axes.
 * The animator must yield Float values, as ValueAnimator.ofFloat does.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PanelController owner;
    public final int kind;

    public ScaleUpdateListener(PanelController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast throws ClassCastException when the animator yields anything other than Float,
        // for example one built with ofInt.
        float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        owner.endIconView.setScaleX(scale);
        owner.endIconView.setScaleY(scale);
    }
}
