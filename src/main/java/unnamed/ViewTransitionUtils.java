package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Helpers for view transitions (cross fade and elevation) and background colors.
 */
public final class ViewTransitionUtils {
    public boolean enabled;

    public boolean animating;

    public boolean reversed;

    public int transitionType;

    public float fromValue;

    public float toValue;

    public int backgroundState = 1;

    public boolean visible;

    /**
     * Applies a transition to the given target.
     *
     * @param target The transition target
     * @param transitionType The type of transition to apply (2=fade, 3=elevation)
     * @param progress The progress value of the transition (clamped between 0.0 and 1.0)
     */
    public static void applyTransition(Object target, int transitionType, float progress) {
        // A null target is ignored.
        if (target == null) {
            return;
        }

        // Progress is clamped to 0..1, so -0.2 becomes 0 and 1.4 becomes 1. NaN fails both
        // comparisons and passes through unchanged.
        float clampedProgress;
        if (progress < 0.0f) {
            clampedProgress = 0.0f;
        } else {
            clampedProgress = progress > 1.0f ? 1.0f : progress;
        }

        // Types other than 2 and 3 do nothing.
        if (transitionType == 2) {
            // Fade transition
            ExoVideoView wrapper = (ExoVideoView) target;
            // The two alphas always sum to 1. At progress 0.25 the outgoing view gets 0.75 and the
            // incoming view 0.25.
            wrapper.outgoingView.setAlpha(1.0f - clampedProgress);
            wrapper.incomingView.setAlpha(clampedProgress);
        } else if (transitionType == 3) {
            // Elevation transition
            ViewOutlineProvider outlineProvider = ViewElevation.OUTLINE_PROVIDER;
            ViewElevation.ZMoveViewImpl wrapper = (ViewElevation.ZMoveViewImpl) target;
            final View outView = wrapper.view;
            final float initialZ = wrapper.z;
            final float targetZ = wrapper.targetZ;
            // Linear interpolation: z 2, targetZ 8 and progress 0.5 give Z 5.
            outView.setZ(((targetZ - initialZ) * clampedProgress) + initialZ);
        }
    }

    /**
     * Sets the background color of a view, reusing its ColorDrawable if it has one.
     *
     * @param color The color to set as background
     */
    public static void setBackgroundColor(View view, int color) {
        final Drawable background = ViewBackgrounds.getBackground(view);
        // An existing ColorDrawable is recolored in place rather than replaced.
        if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(color);
        } else {
            ViewBackgrounds.setBackground(view, new ColorDrawable(color));
        }
    }
}
