/*
 * On each animation frame, copies the animator's current float value into the time bar's protect
 * field and redraws the final__2 region.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

public final class TimeBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final DefaultTimeBar timeBar;

    public TimeBarAnimationListener(DefaultTimeBar timeBar) {
        this.timeBar = timeBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        timeBar.protect = (float) animation.getAnimatedValue();
        timeBar.invalidate(timeBar.final__2);
    }
}
