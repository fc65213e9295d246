/*
 * An abstract Drawable that animates a grow fraction from 0 to 1 when shown and from 1 to 0 when
 * hidden, and exposes it through getGrowFraction for drawing. The GROW_FRACTION property lets
 * ObjectAnimator drive the field. The show and hide animators are built lazily on the first
 * animateVisibility call. Visibility requests pass through setVisible or hide, then
 * setVisibleAnimated, then animateVisibility. suppressEndCallbacks is raised around end and cancel
 * calls made from inside this class.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.progressindicator.AnimatorDurationScaleProvider;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

import java.util.ArrayList;

public abstract class AnimatedVisibilityDrawable extends Drawable implements Animatable {
    /**
     * The setter invalidates only when the value actually changes, so repeated frames with the
     * same fraction cause no redraw; the getter returns getGrowFraction, which can report 1
     * regardless of the field.
     */
    public static final Property<AnimatedVisibilityDrawable, Float> GROW_FRACTION = new Property<AnimatedVisibilityDrawable, Float>(Float.class, "growFraction") {
        @Override
        public void set(AnimatedVisibilityDrawable progressDrawable, Float value) {
            float fraction = value;
            if (progressDrawable.growFraction != fraction) {
                progressDrawable.growFraction = fraction;
                progressDrawable.invalidateSelf();
            }
        }

        @Override
        public Float get(AnimatedVisibilityDrawable progressDrawable) {
            return Float.valueOf(progressDrawable.getGrowFraction());
        }
    };
    public int alpha;
    /**
     * Null whenever no callback is registered: created on the first add and reset to null when the
     * last one is removed.
     */
    public ArrayList callbacks;
    public final Context context;
    public float growFraction;
    public ValueAnimator hideAnimator;
    public final BaseProgressIndicatorSpec config;
    public final Paint paint = new Paint();
    public AnimatorDurationScaleProvider settings;
    public ValueAnimator showAnimator;
    /**
     * Each internal end or cancel saves the previous value, sets this true, then restores the
     * saved value, so nested calls keep the outer setting.
     */
    public boolean suppressEndCallbacks;

    public AnimatedVisibilityDrawable(Context context, BaseProgressIndicatorSpec config) {
        this.context = context;
        this.config = config;
        this.settings = new AnimatorDurationScaleProvider();
        setAlpha(255);
    }

    public final void addCallback(Animatable2Compat.AnimationCallback callback) {
        if (this.callbacks == null) {
            this.callbacks = new ArrayList();
        }
        // Adding a callback that is already present does nothing, so each callback is held once.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public final boolean setVisibleAnimated(boolean visible, boolean restart, boolean animate) {
        float durationScale = this.settings.getSystemAnimatorDurationScale(this.context.getContentResolver());
        // A system animator duration scale of 0 turns off animation and forces animate to false,
        // so visibility changes at once instead of waiting on an animator that would not tick.
        return animateVisibility(visible, restart, animate && durationScale > 0.0f);
    }

    public boolean animateVisibility(boolean visible, boolean restart, boolean animate) {
        ValueAnimator currentAnimator;
        ValueAnimator nextAnimator;
        // Each animator is created once with a 500 ms fast-out-slow-in curve, and its listener is
        // attached only at creation, so repeated calls never stack listeners.
        if (this.showAnimator == null) {
            this.showAnimator = ObjectAnimator.ofFloat(this, GROW_FRACTION, 0.0f, 1.0f);
            this.showAnimator.setDuration(500);
            this.showAnimator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            ValueAnimator newShowAnimator = this.showAnimator;
            if (newShowAnimator != null && newShowAnimator.isRunning()) {
                throw new IllegalArgumentException("Cannot set showAnimator while the current showAnimator is running.");
            }
            this.showAnimator = newShowAnimator;
            newShowAnimator.addListener(new ShowAnimatorListener(this));
        }
        if (this.hideAnimator == null) {
            this.hideAnimator = ObjectAnimator.ofFloat(this, GROW_FRACTION, 1.0f, 0.0f);
            this.hideAnimator.setDuration(500);
            this.hideAnimator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            ValueAnimator newHideAnimator = this.hideAnimator;
            if (newHideAnimator != null && newHideAnimator.isRunning()) {
                throw new IllegalArgumentException("Cannot set hideAnimator while the current hideAnimator is running.");
            }
            this.hideAnimator = newHideAnimator;
            newHideAnimator.addListener(new HideAnimatorListener(this));
        }
        // Hiding a drawable that is already invisible is a no-op and reports no change.
        if (!isVisible() && !visible) {
            return false;
        }
        // currentAnimator runs in the requested direction and nextAnimator is the opposite one.
        if (visible) {
            currentAnimator = this.showAnimator;
        } else {
            currentAnimator = this.hideAnimator;
        }
        if (visible) {
            nextAnimator = this.hideAnimator;
        } else {
            nextAnimator = this.showAnimator;
        }
        if (animate) {
            // A request for an animation that is already running returns false and does not
            // restart it.
            if (currentAnimator.isRunning()) {
                return false;
            }
            boolean changed = true;
            // Showing sets the Drawable visible before the animation starts, so it is drawn while
            // growing; hiding does not change visibility here, and changed stays true.
            if (visible && !super.setVisible(visible, false)) {
                changed = false;
            }
            // A behavior of 0 for this direction means no animation: end() jumps straight to the
            // final fraction with end callbacks suppressed.
            if ((visible ? this.config.showAnimationBehavior : this.config.hideAnimationBehavior) == 0) {
                boolean suppressed = this.suppressEndCallbacks;
                this.suppressEndCallbacks = true;
                currentAnimator.end();
                this.suppressEndCallbacks = suppressed;
                return changed;
            }
            // A restart request, or an animator that is not paused, starts from the beginning;
            // otherwise a paused animator resumes where it stopped.
            if (restart || !currentAnimator.isPaused()) {
                currentAnimator.start();
            } else {
                currentAnimator.resume();
            }
            return changed;
        }
        // Without animation, the opposite animator is cancelled silently. A running current
        // animator ends with normal callbacks, and an idle one is ended silently only to snap the
        // fraction to its final value.
        if (nextAnimator.isRunning()) {
            boolean suppressed = this.suppressEndCallbacks;
            this.suppressEndCallbacks = true;
            nextAnimator.cancel();
            this.suppressEndCallbacks = suppressed;
        }
        if (currentAnimator.isRunning()) {
            currentAnimator.end();
        } else {
            boolean suppressed = this.suppressEndCallbacks;
            this.suppressEndCallbacks = true;
            currentAnimator.end();
            this.suppressEndCallbacks = suppressed;
        }
        return super.setVisible(visible, false);
    }

    /**
     * Calls Drawable.setVisible directly and bypasses the animated override, so it hides without
     * touching either animator.
     */
    public static boolean hideWithoutAnimation(AnimatedVisibilityDrawable drawable) {
        return drawable.superSetVisible(false, false);
    }

    public final boolean removeCallback(Animatable2Compat.AnimationCallback callback) {
        // Returns false when the callback was never added.
        if (this.callbacks == null || !this.callbacks.contains(callback)) {
            return false;
        }
        this.callbacks.remove(callback);
        if (this.callbacks.isEmpty()) {
            this.callbacks = null;
        }
        return true;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final boolean isRunning() {
        return isShowRunning() || isHideRunning();
    }

    public final void start() {
        // start and stop use the non-animated path, so they show at full fraction or hide at once.
        animateVisibility(true, true, false);
    }

    public final void stop() {
        animateVisibility(false, true, false);
    }

    public final boolean setVisible(boolean visible, boolean restart) {
        // Overrides Drawable.setVisible so visibility changes made by the framework are animated
        // when the system allows it.
        return setVisibleAnimated(visible, restart, true);
    }

    public final boolean hide() {
        return setVisibleAnimated(false, false, false);
    }

    public final boolean isShowRunning() {
        return this.showAnimator != null && this.showAnimator.isRunning();
    }

    public final boolean isHideRunning() {
        return this.hideAnimator != null && this.hideAnimator.isRunning();
    }

    public final float getGrowFraction() {
        // When both show and hide behaviors are 0, the drawable always reports fully grown,
        // whatever value the field holds.
        if (this.config.showAnimationBehavior == 0 && this.config.hideAnimationBehavior == 0) {
            return 1.0f;
        }
        return this.growFraction;
    }

    private boolean superSetVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart);
    }
}
