/*
 * Scales views up when they gain focus, as on leanback TV rows. ZoomAnimatorFactory validates a
 * zoom index and gives each view one ZoomAnimator, kept in the view's lb_focus_animator tag.
 * setFocus moves a focus level between 0 and 1, either at once or over 150 ms through a
 * TimeAnimator. setFocusLevel turns that level into view scale, shadow level and an optional dim
 * overlay color.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.ShadowOverlayContainer;

import com.fsttaf.viq.R;

public final class FocusZoom {
    /**
     * Maps zoom indexes 1 to 4 to fraction resources; any other index, including 0, yields 0,
     * which the factory uses to reject unknown indexes.
     */
    public static int zoomFactorRes(int zoomIndex) {
        if (zoomIndex == 1) {
            return R.fraction.lb_focus_zoom_factor_small;
        }
        if (zoomIndex == 2) {
            return R.fraction.lb_focus_zoom_factor_medium;
        }
        if (zoomIndex == 3) {
            return R.fraction.lb_focus_zoom_factor_large;
        }
        if (zoomIndex != 4) {
            return 0;
        }
        return R.fraction.lb_focus_zoom_factor_xsmall;
    }

    public static final class ZoomAnimatorFactory implements FocusAnimatorSource {
        public final boolean shadowEnabled;
        public int zoomIndex;

        public ZoomAnimatorFactory(int zoomIndex, boolean shadowsEnabled) {
            // Index 0 is allowed without a resource and means a scale of 1, so no zoom.
            boolean ok = zoomIndex == 0 || FocusZoom.zoomFactorRes(zoomIndex) > 0;
            if (!ok) {
                throw new IllegalArgumentException("Unhandled zoom index");
            }
            this.zoomIndex = zoomIndex;
            this.shadowEnabled = shadowsEnabled;
        }

        public final ZoomAnimator getAnimator(View view) {
            // Reusing the tagged animator keeps one animator per view, so repeated focus changes
            // continue from the current level.
            ZoomAnimator result = (ZoomAnimator) view.getTag(R.id.lb_focus_animator);
            if (result == null) {
                Resources res = view.getResources();
                // getFraction with base 1 returns the fraction itself, e.g. a value of 110% gives
                // 1.1.
                float scale = this.zoomIndex == 0 ? 1.0f : res.getFraction(FocusZoom.zoomFactorRes(this.zoomIndex), 1, 1);
                result = new ZoomAnimator(view, scale, this.shadowEnabled);
                view.setTag(R.id.lb_focus_animator, result);
            }
            return result;
        }
    }

    public static final class ZoomAnimator implements TimeAnimator.TimeListener {
        /**
         * startScale and scaleDelta hold the focus level at animation start and the distance to
         * the target level, not view scales.
         */
        public float scaleDelta;
        public float startScale;
        public final ShadowOverlayContainer shadowOverlay;
        public final ColorOverlayDimmer shadowHelper;
        public float focusLevel = 0.0f;
        public final float scaleRange;
        public final TimeAnimator timer = new TimeAnimator();
        public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        public final int durationMs;
        public final View view;

        public ZoomAnimator(View attachedView, float scale, boolean enableShadow) {
            this.view = attachedView;
            this.durationMs = 150;
            // Stores the extra scale at full focus: a scale of 1.1 gives 0.1.
            this.scaleRange = scale - 1.0f;
            this.shadowOverlay = attachedView instanceof ShadowOverlayContainer ? (ShadowOverlayContainer) attachedView : null;
            this.timer.setTimeListener(this);
            this.shadowHelper = enableShadow ? ColorOverlayDimmer.createDefault(attachedView.getContext()) : null;
        }

        @Override // android.animation.TimeAnimator.TimeListener
        public final void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            float fraction;
            // Once 150 ms have passed, the level snaps to the target and the timer stops.
            if (totalTime >= this.durationMs) {
                fraction = 1.0f;
                this.timer.end();
            } else {
                // Linear progress over 150 ms: 75 ms elapsed gives 0.5, which the
                // accelerate-decelerate curve also maps to 0.5.
                fraction = (float) ((double) totalTime / this.durationMs);
            }
            if (this.interpolator != null) {
                fraction = this.interpolator.getInterpolation(fraction);
            }
            setFocusLevel(this.startScale + (this.scaleDelta * fraction));
        }

        public final void setFocusLevel(float level) {
            this.focusLevel = level;
            // With scaleRange 0.1 and level 0.5, the view is scaled to 1.05 in both directions.
            float scale = (this.scaleRange * level) + 1.0f;
            this.view.setScaleX(scale);
            this.view.setScaleY(scale);
            if (this.shadowOverlay != null) {
                this.shadowOverlay.setShadowFocusLevel(level);
            } else {
                // Views that are not a ShadowOverlayContainer pass the level to the object in the
                // lb_shadow_impl tag.
                ViewTransitionUtils.applyTransition(this.view.getTag(R.id.lb_shadow_impl), 3, level);
            }
            // The dimmer's paint color for this level is copied onto the overlay, or onto the
            // view's background when the view is not a ShadowOverlayContainer.
            if (this.shadowHelper != null) {
                this.shadowHelper.setActiveLevel(level);
                int overlayColor = this.shadowHelper.getPaint().getColor();
                if (this.shadowOverlay != null) {
                    this.shadowOverlay.setOverlayColor(overlayColor);
                } else {
                    ViewTransitionUtils.setBackgroundColor(this.view, overlayColor);
                }
            }
        }

        public final void setFocus(boolean focus, boolean immediate) {
            // Stops any running animation first, so its next tick cannot overwrite the new target.
            this.timer.end();
            float end = focus ? 1.0f : 0.0f;
            if (immediate) {
                setFocusLevel(end);
            } else {
                // Already at the target, so no animation is started.
                if (this.focusLevel == end) {
                    return;
                }
                this.startScale = this.focusLevel;
                this.scaleDelta = end - this.startScale;
                this.timer.start();
            }
        }
    }
}
