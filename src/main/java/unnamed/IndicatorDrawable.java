/*
 * Draws a track and, over it, one indicator segment for each AnimatorHolder in the animator pool,
 * using positions expressed as fractions of the length. The Animations strategy prepares the
 * canvas and does the actual painting of track and indicators. When the config's gapSize is
 * nonzero, the track is split so that it only fills the spaces around and between the holders'
 * segments. animateVisibility stops or resets the pool as visibility changes.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.util.ArrayList;

public final class IndicatorDrawable<S extends VisibilityState> extends AnimatedVisibilityDrawable {
    public Animations<S> animations;
    public AnimatorPool<ObjectAnimator> pool;

    public IndicatorDrawable(Context context, VisibilityState visibilityState, Animations<S> animations2, AnimatorPool<ObjectAnimator> animatorPool) {
        super(context, visibilityState);
        this.animations = animations2;
        AnimatorPool<ObjectAnimator> animatorPool2 = animatorPool;
        this.pool = animatorPool2;
        // Registers this drawable as the pool's listener, so the drawable and the pool share the
        // holders that draw reads.
        animatorPool2.listener = this;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn when the bounds are empty, when the drawable is hidden, or when
        // getClipBounds reports an empty clip.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            isAnimationDisabled();
            canvas.save();
            this.animations.prepareCanvas(canvas, getBounds(), getGrowFraction(), isShowRunning(), isHideRunning());
            VisibilityState config = this.config;
            int gapSize = config.gapSize;
            int alpha = this.alpha;
            Animations<S> animations;
            Paint paint;
            float startFraction;
            float endFraction;
            int trackColor;
            int trackGap;
            // With no gap, one call draws the whole track from fraction 0 to 1 with the drawable's
            // alpha.
            if (gapSize == 0) {
                animations = this.animations;
                paint = this.paint;
                trackColor = config.trackColor;
                startFraction = 0.0f;
                endFraction = 1.0f;
                trackGap = 0;
            } else {
                // The pool must hold at least one holder here, or get(0) throws.
                Animations.AnimatorHolder first = (Animations.AnimatorHolder) this.pool.pool.get(0);
                ArrayList holders = this.pool.pool;
                Animations.AnimatorHolder last = (Animations.AnimatorHolder) holders.get(holders.size() - 1);
                animations = this.animations;
                if (animations instanceof TrackAnimations) {
                    animations.drawTrack(canvas, this.paint, 0.0f, first.startFraction, this.config.trackColor, alpha, gapSize);
                    animations = this.animations;
                    paint = this.paint;
                    startFraction = last.endFraction;
                    trackColor = this.config.trackColor;
                    endFraction = 1.0f;
                    trackGap = gapSize;
                } else {
                    // Otherwise one piece wraps around past 1. For example, a last end of 0.8 and
                    // a first start of 0.1 give a track from 0.8 to 1.1. Alpha becomes 0, which
                    // also applies to the gap tracks drawn in the loop.
                    paint = this.paint;
                    startFraction = last.endFraction;
                    endFraction = first.startFraction + 1.0f;
                    trackColor = this.config.trackColor;
                    trackGap = gapSize;
                    alpha = 0;
                }
            }
            animations.drawTrack(canvas, paint, startFraction, endFraction, trackColor, alpha, trackGap);
            for (int i = 0; i < this.pool.pool.size(); i++) {
                Animations.AnimatorHolder holder = (Animations.AnimatorHolder) this.pool.pool.get(i);
                // Each segment's color takes the drawable's alpha, and the holder's own gapSize is
                // passed for both ends.
                int indicatorColor = Constraints.withAlpha(holder.color, this.alpha);
                this.animations.drawIndicator(canvas, this.paint, holder.startFraction, holder.endFraction, indicatorColor, holder.gapSize, holder.gapSize);
                // With a gap configured, the track between neighbouring indicators is drawn too
                if (i > 0 && gapSize > 0) {
                    Animations.AnimatorHolder previous = (Animations.AnimatorHolder) this.pool.pool.get(i - 1);
                    this.animations.drawTrack(canvas, this.paint, previous.endFraction, holder.startFraction, this.config.trackColor, alpha, gapSize);
                }
            }
            // Undoes whatever prepareCanvas changed, paired with the save above.
            canvas.restore();
        }
    }

    public final boolean isAnimationDisabled() {
        ScaleSetting setting = this.settings;
        // Disabled only when a setting exists and its value read through the content resolver is
        // exactly 0.
        return setting != null && setting.getValue(this.context.getContentResolver()) == 0.0f;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.animations.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        this.animations.getClass();
        // Always -1, meaning no intrinsic width, so the drawable takes whatever width it is given.
        return -1;
    }

    @Override
    public final boolean animateVisibility(boolean visible, boolean force, boolean game) {
        boolean newState = super.animateVisibility(visible, force, game);
        isAnimationDisabled();
        if (!isRunning()) {
            // Once the superclass reports nothing running, the pool's animators are stopped.
            this.pool.stop();
        }
        // When becoming visible, the pool is reset if game is set or, on API 22 and below, if
        // animations are not disabled.
        if (visible && (game || (Build.VERSION.SDK_INT <= 22 && !isAnimationDisabled()))) {
            this.pool.reset();
        }
        return newState;
    }
}
