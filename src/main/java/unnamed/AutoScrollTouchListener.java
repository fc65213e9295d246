/*
 * Scrolls a ListView on its own while a finger rests near, or past, its top or bottom edge.
 * onTouch turns each DOWN or MOVE position into a per-axis speed stored in the shared ScrollState,
 * then starts ScrollRunnable. The runnable re-posts itself every animation frame and calls
 * scrollListBy with a distance built from elapsed time, ramp progress and that speed. UP or CANCEL
 * calls updateTime, which records a stop so the runnable slows down and then ends. The concrete
 * subclass must be a ListViewHolder, because run and canScroll cast this to reach the list.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public abstract class AutoScrollTouchListener implements View.OnTouchListener {
    /**
     * Tap timeout read once from ViewConfiguration when the class loads; the constructor copies it
     * into activationDelay.
     */
    public static final int DEFAULT_TAP_TIMEOUT;

    public final View view;
    public boolean enabled;
    /**
     * Chooses computeRelativeDistance's rule: 0 and 1 ramp linearly inside the edge band, 1 also
     * gives full strength past the view while scrolling, 2 reacts only past the view, and any
     * other value yields no speed.
     */
    public int edgeMode;
    /**
     * Per-axis arrays are indexed 0 for x and width, 1 for y and height, matching
     * computeScrollDelta's direction argument; edgeFactor is the band size as a fraction of the
     * touched view, capped by maxScroll.
     */
    public float[] edgeFactor;
    public float[] maxScroll;
    /**
     * minDelta scales this.view's size into a peak speed, which minVelocity and maxVelocity then
     * bound, in pixels per millisecond.
     */
    public float[] minDelta;
    public float[] minVelocity;
    public float[] maxVelocity;
    /**
     * Milliseconds the first start of a gesture waits before scrolling; zero or less starts at
     * once.
     */
    public int activationDelay;
    public final ScrollState state;
    public ScrollRunnable scrollRunnable;
    public final AccelerateInterpolator interpolator;
    /**
     * Set when onTouch requests a start; run clears it and resets the timing, while updateTime
     * finding it still set cancels the pending start instead.
     */
    public boolean justStarted;
    /**
     * True while a runnable chain is live; run checks it first, so clearing it ends the chain on
     * the next frame.
     */
    public boolean scrolling;
    /**
     * Set on ACTION_DOWN so the first scrolling frame sends the view exactly one ACTION_CANCEL.
     */
    public boolean needsCancel;
    /**
     * Cleared on DOWN and set after the first start, so later starts in the same gesture skip
     * activationDelay.
     */
    public boolean animating;

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public static final class ScrollState {
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1;
        public long lastUpdateTime = 0;
        public int rampUpDuration;
        public int maxDuration;
        public int decelDuration;
        public float elapsedFraction;
        public float relativeX;
        public float relativeY;

        /**
         * Progress runs from 0 to 0.5 during ramp-up; after a stop it runs from 1 -
         * elapsedFraction to 1 over decelDuration. run maps it through 4p(1-p), so the speed
         * factor climbs from 0 to 1 and falls back to 0. Example: a stop at p = 0.2 restarts
         * progress at 0.8, and 4 × 0.8 × 0.2 = 0.64 equals the factor just before the stop, so the
         * speed stays continuous.
         */
        public final float computeProgress(long now) {
            if (now < this.startTime) {
                return 0.0f;
            }
            long stopTime = this.stopTime;
            // A negative stopTime means no stop has been recorded yet.
            if (stopTime < 0 || now < stopTime) {
                return AutoScrollTouchListener.clamp((float) (now - this.startTime) / this.rampUpDuration, 0.0f, 1.0f) * 0.5f;
            }
            float elapsedFraction = this.elapsedFraction;
            return AutoScrollTouchListener.clamp((float) (now - stopTime) / this.decelDuration, 0.0f, 1.0f) * elapsedFraction + (1.0f - elapsedFraction);
        }
    }

    public final class ScrollRunnable implements Runnable {
        @Override
        public final void run() {
            if (AutoScrollTouchListener.this.scrolling) {
                // First frame after a start: the clock begins now, any earlier stop is cleared,
                // and lastUpdateTime becomes nonzero, which the delta step below requires.
                if (AutoScrollTouchListener.this.justStarted) {
                    AutoScrollTouchListener.this.justStarted = false;
                    ScrollState scrollState = AutoScrollTouchListener.this.state;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.startTime = startTime;
                    scrollState.stopTime = -1;
                    scrollState.lastUpdateTime = startTime;
                    scrollState.elapsedFraction = 0.5f;
                }
                ScrollState currentState = AutoScrollTouchListener.this.state;
                boolean finished = true;
                // Finished only once a stop was recorded and its whole decelDuration has passed.
                if (currentState.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= currentState.stopTime + currentState.decelDuration) {
                    finished = false;
                }
                if (finished || !AutoScrollTouchListener.this.canScroll()) {
                    AutoScrollTouchListener.this.scrolling = false;
                    return;
                }
                AutoScrollTouchListener listener = AutoScrollTouchListener.this;
                if (listener.needsCancel) {
                    // A synthetic ACTION_CANCEL at zero coordinates, sent once per gesture, ends
                    // the view's own handling of the touch before the list starts moving.
                    listener.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    listener.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                ScrollState deltaState = AutoScrollTouchListener.this.state;
                if (deltaState.lastUpdateTime != 0) {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float progress = deltaState.computeProgress(now);
                    long elapsed = now - deltaState.lastUpdateTime;
                    deltaState.lastUpdateTime = now;
                    // Distance = milliseconds since the last frame × 4p(1-p) × relativeY,
                    // truncated toward zero; only the vertical speed is used. Example: 16 ms at p
                    // = 0.5 with relativeY 0.63 gives 16 × 1 × 0.63 = 10.08, so 10 pixels.
                    int delta = (int) (elapsed * (progress * 4.0f + -4.0f * progress * progress) * deltaState.relativeY);
                    ((ListViewHolder) AutoScrollTouchListener.this).listView.scrollListBy(delta);
                    View target = AutoScrollTouchListener.this.view;
                    WeakHashMap<View, ViewState> viewStates = ViewCompat.viewStates;
                    target.postOnAnimation(this);
                    return;
                }
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
        }
    }

    static {
        DEFAULT_TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int delay;
        if (!this.enabled) {
            return false;
        }
        // Actions 0 to 3 are DOWN, UP, MOVE and CANCEL. DOWN arms the cancel and clears animating,
        // then, like MOVE, recomputes both speeds; UP and CANCEL only call updateTime. Every path
        // returns false, so the view still receives the event.
        int actionMasked = event.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                updateTime();
                return false;
            } else if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                updateTime();
                return false;
            }
        } else {
            this.needsCancel = true;
            this.animating = false;
        }
        // The edge band comes from the touched view v, while the speed scale comes from this.view.
        float deltaX = this.computeScrollDelta(0, event.getX(), v.getWidth(), this.view.getWidth());
        float deltaY = this.computeScrollDelta(1, event.getY(), v.getHeight(), this.view.getHeight());
        ScrollState scrollState = this.state;
        scrollState.relativeX = deltaX;
        scrollState.relativeY = deltaY;
        // A new chain starts only when none is running and the list can move toward the sign of
        // relativeY.
        if (!(this.scrolling || !this.canScroll())) {
            if (this.scrollRunnable == null) {
                this.scrollRunnable = new ScrollRunnable();
            }
            this.scrolling = true;
            this.justStarted = true;
            // If UP arrives within the delay, updateTime sees justStarted and clears scrolling, so
            // the posted run returns without scrolling.
            if (this.animating || (delay = this.activationDelay) <= 0) {
                this.scrollRunnable.run();
            } else {
                View target = this.view;
                ScrollRunnable runnable = this.scrollRunnable;
                WeakHashMap<View, ViewState> viewStates = ViewCompat.viewStates;
                target.postOnAnimationDelayed(runnable, delay);
            }
            this.animating = true;
        }
        return false;
    }

    /**
     * Returns a signed speed along one axis: positive near the trailing edge, negative near the
     * leading edge, zero in between. Example with the defaults, height 1000 and density 2: the
     * band is 200, and a finger at 950 sits 50 from the bottom, giving 1 - 50/200 = 0.75. That
     * interpolates to 0.5625, is scaled by 0.001 × 1000 = 1, and is then raised to minVelocity
     * 0.63.
     */
    public final float computeScrollDelta(int direction, float finger, float viewWidth, float viewHeight) {
        float edgeSize = clamp(this.edgeFactor[direction] * viewWidth, 0.0f, this.maxScroll[direction]);
        float leadingDistance = computeRelativeDistance(finger, edgeSize);
        // Trailing strength minus leading strength; when the band covers both edges, the two can
        // cancel out.
        float relativeValue = computeRelativeDistance(viewWidth - finger, edgeSize) - leadingDistance;
        float interpolated = 0.0f;
        // The interpolator is applied to the magnitude and the sign is then restored, so both
        // edges accelerate the same way.
        if (relativeValue < 0.0f) {
            interpolated = clamp(-this.interpolator.getInterpolation(-relativeValue), -1.0f, 1.0f);
        } else if (relativeValue > 0.0f) {
            interpolated = clamp(this.interpolator.getInterpolation(relativeValue), -1.0f, 1.0f);
        }
        if (interpolated == 0.0f) {
            return 0.0f;
        }
        float delta = this.minDelta[direction];
        float minimum = this.minVelocity[direction];
        float maximum = this.maxVelocity[direction];
        float scaledDelta = delta * viewHeight;
        if (interpolated > 0.0f) {
            return clamp(interpolated * scaledDelta, minimum, maximum);
        }
        return -clamp((-interpolated) * scaledDelta, minimum, maximum);
    }

    /**
     * For modes 0 and 1, maps distance from an edge to a strength from 1 at the edge down to 0 at
     * the band's inner border. Mode 2 returns the overshoot past the edge in band widths, which
     * can exceed 1 until the caller clamps it. A zero edgeSize gives 0 before any division.
     */
    public final float computeRelativeDistance(float distanceFromWall, float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        int mode = this.edgeMode;
        if (mode == 0 || mode == 1) {
            if (distanceFromWall >= edgeSize) {
                return 0.0f;
            }
            if (distanceFromWall >= 0.0f) {
                return 1.0f - (distanceFromWall / edgeSize);
            }
            if (!this.scrolling || mode != 1) {
                return 0.0f;
            }
            return 1.0f;
        } else if (mode != 2 || distanceFromWall >= 0.0f) {
            return 0.0f;
        } else {
            distanceFromWall /= -edgeSize;
        }
        return distanceFromWall;
    }

    public AutoScrollTouchListener(View view) {
        this.scrolling = false;
        this.justStarted = false;
        this.scrollRunnable = null;
        this.state = new ScrollState();
        this.interpolator = new AccelerateInterpolator();
        this.edgeFactor = new float[]{0.0f, 0.0f};
        this.maxScroll = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.minDelta = new float[]{0.0f, 0.0f};
        this.minVelocity = new float[]{0.0f, 0.0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.needsCancel = false;
        this.animating = false;
        this.view = view;
        // Speed limits scale with screen density and are stored per millisecond: density 2 gives
        // maxVelocity 3150/1000 = 3.15 and minVelocity 630/1000 = 0.63.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float[] maxVelocity = this.maxVelocity;
        int maxPixels = (int) ((displayMetrics.density * 1575.0f) + 0.5f);
        float maxValue = maxPixels / 1000.0f;
        maxVelocity[1] = maxValue;
        maxVelocity[0] = maxValue;
        float[] minVelocity = this.minVelocity;
        int minPixels = (int) ((315.0f * displayMetrics.density) + 0.5f);
        float minValue = minPixels / 1000.0f;
        minVelocity[1] = minValue;
        minVelocity[0] = minValue;
        this.edgeMode = 1;
        float[] maxScroll = this.maxScroll;
        maxScroll[0] = Float.MAX_VALUE;
        maxScroll[1] = Float.MAX_VALUE;
        float[] edgeFactor = this.edgeFactor;
        edgeFactor[0] = 0.2f;
        edgeFactor[1] = 0.2f;
        float[] minDelta = this.minDelta;
        minDelta[0] = 0.001f;
        minDelta[1] = 0.001f;
        this.activationDelay = DEFAULT_TAP_TIMEOUT;
        // Ramp-up lasts 500 ms, and updateTime caps each stop's decelDuration at the 500 ms
        // maxDuration.
        this.state.rampUpDuration = 500;
        this.state.maxDuration = 500;
    }

    /**
     * Only the sign of relativeY matters: x / |x| is ±1, and for 0 it is NaN, which casts to int
     * 0, so the answer is false. Downward scrolling is possible while items remain past the last
     * visible one or the last child extends below the list. Upward scrolling is possible while the
     * first visible position is above 0 or the first child sits above the top. An empty adapter
     * never scrolls.
     */
    public final boolean canScroll() {
        ScrollState scrollState = this.state;
        float relativeY = scrollState.relativeY;
        int verticalDirection = (int) (relativeY / Math.abs(relativeY));
        float relativeX = scrollState.relativeX;
        int horizontalDirection = (int) (relativeX / Math.abs(relativeX));
        if (verticalDirection != 0) {
            ListView listView = ((ListViewHolder) this).listView;
            int count = listView.getCount();
            boolean canScrollList;
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                if (verticalDirection > 0) {
                    canScrollList = firstVisiblePosition + childCount < count
                            || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
                } else {
                    canScrollList = verticalDirection < 0
                            && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0);
                }
            } else {
                canScrollList = false;
            }
            if (canScrollList) {
                return true;
            }
        }
        return false;
    }

    /**
     * If the runnable has not run yet, the start is cancelled outright. Otherwise decelDuration
     * becomes the time scrolled so far, bounded to 0..maxDuration. elapsedFraction is captured
     * before stopTime is set, so computeProgress still reads the ramp phase. Example: 300 ms after
     * start gives decelDuration 300 and elapsedFraction 300/500 × 0.5 = 0.3.
     */
    public final void updateTime() {
        int duration;
        if (this.justStarted) {
            this.scrolling = false;
            return;
        }
        ScrollState scrollState = this.state;
        long now = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (now - scrollState.startTime);
        if (elapsed > scrollState.maxDuration) {
            duration = scrollState.maxDuration;
        } else {
            duration = elapsed >= 0 ? elapsed : 0;
        }
        scrollState.decelDuration = duration;
        scrollState.elapsedFraction = scrollState.computeProgress(now);
        scrollState.stopTime = now;
    }
}
