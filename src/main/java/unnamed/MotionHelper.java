/*
 * Base for helpers that animate a view. It reads an easing interpolator and three durations from
 * the view's theme once, in the constructor.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.fsttaf.viq.R;
import com.google.android.material.motion.MotionUtils;

/**
 * Holds the interpolator and durations resolved from the view's theme.
 */
public abstract class MotionHelper<V extends View> {
  public final V view;

  public BackEventCompat animator;

  public final TimeInterpolator interpolator;
  public final int durationMedium;
  public final int durationShort2;
  public final int durationShort3;

  public MotionHelper(V view) {
    this.view = view;
    Context context = view.getContext();
    // When the theme has no value, a cubic curve with control points (0,0) and (0,1) is used.
    interpolator =
        MotionUtils.resolveThemeInterpolator(
            context,
            R.attr.motionEasingStandardDecelerateInterpolator,
            PathInterpolatorCompat.create(0f, 0f, 0f, 1f));
    // Each duration falls back to its given milliseconds (300, 150 and 100) when the attribute is
    // unset.
    durationMedium =
        MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300);
    durationShort3 =
        MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150);
    durationShort2 =
        MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100);
  }
}
