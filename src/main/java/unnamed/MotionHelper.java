package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import com.fsttaf.viq.R;

/**
 * Holds the interpolator and durations resolved from the view's theme.
 */
public abstract class MotionHelper<V extends View> {
  public final V view;

  public AnimatorHandle animator;

  public final TimeInterpolator interpolator;
  public final int durationMedium;
  public final int durationShort2;
  public final int durationShort3;

  /**
   * Each value is read from the view's theme, with a fallback when the attribute is absent. The
   * fallbacks are durations of 300, 150 and 100 and a cubic (0, 0, 0, 1) curve.
   */
  public MotionHelper(V view) {
    this.view = view;
    Context context = view.getContext();
    interpolator =
        MotionAttrs.resolveInterpolator(
            context,
            R.attr.motionEasingStandardDecelerateInterpolator,
            CubicInterpolators.create(0f, 0f, 0f, 1f));
    durationMedium =
        MotionAttrs.resolveDuration(context, R.attr.motionDurationMedium2, 300);
    durationShort3 =
        MotionAttrs.resolveDuration(context, R.attr.motionDurationShort3, 150);
    durationShort2 =
        MotionAttrs.resolveDuration(context, R.attr.motionDurationShort2, 100);
  }
}
