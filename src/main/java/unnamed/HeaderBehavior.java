/*
 * Lets a view be dragged and flung vertically inside a CoordinatorLayout by changing its offset.
 * onInterceptTouchEvent arms a drag on a press and takes over the gesture once a move passes the
 * touch slop. onTouchEvent then turns each move into applyScroll within [getMinOffset, 0]. On
 * release it flings an OverScroller, and FlingRunnable applies the scroller's positions frame by
 * frame through applyUnboundedOffset. Both handlers share the active pointer id, last Y, drag
 * flag, velocity tracker and scroller across calls.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;

public abstract class HeaderBehavior<V extends View> extends OffsetBehavior<V> {
    /**
     * Id of the pointer driving the drag; -1 means none is tracked, and a move is ignored when
     * this pointer cannot be found.
     */
    public int activePointerId = -1;
    public FlingRunnable flingRunnable;
    public boolean isDragging;
    public int lastTouchY;
    public OverScroller scroller;
    /**
     * Starts at -1 and is read once from ViewConfiguration on the first intercepted event.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Subclasses return true to let a press on the view start a drag; by default no drag ever
     * starts.
     */
    public boolean canDragView(V v) {
        return false;
    }

    public int getCurrentOffset() {
        return getOffset();
    }

    public int getMaxOffset(V v) {
        return v.getHeight();
    }

    public int getMinOffset(V v) {
        return -v.getHeight();
    }

    public void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    /**
     * Turns a finger delta into a target offset before clamping: with offset -10 and delta 5 the
     * target is -15.
     */
    public final int applyScroll(CoordinatorLayout coordinatorLayout, V v, int i, int i2, int i3) {
        return setClampedOffset(coordinatorLayout, v, getCurrentOffset() - i, i2, i3);
    }

    /**
     * Sets an absolute offset with the widest bounds, so only setClampedOffset's own checks apply;
     * the fling uses this with scroller positions.
     */
    public final int applyUnboundedOffset(CoordinatorLayout coordinatorLayout, V v, int i) {
        return setClampedOffset(coordinatorLayout, v, i, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    // Moves to the offset clamped to [i2, i3]; returns how far the offset moved.
    public int setClampedOffset(CoordinatorLayout coordinatorLayout, V v, int i, int i2, int i3) {
        // Nothing moves when the lower bound is 0 or the current offset already lies outside the
        // range. Example: offset -10, range [-100, 0], target -30 gives offset -30 and returns 20.
        int current = getOffset();
        if (i2 == 0 || current < i2 || current > i3) {
            return 0;
        }
        int clamped = MathUtils.clamp(i, i2, i3);
        if (current == clamped) {
            return 0;
        }
        setOffset(clamped);
        return current - clamped;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: once a drag is armed, a move of more than the touch slop from
        // the last Y takes over the gesture.
        if (motionEvent.getActionMasked() == 2 && this.isDragging) {
            int i = this.activePointerId;
            if (i == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(i);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN: a drag is armed only if canDragView allows it and the touch
        // lands inside the view.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            boolean z = canDragView(v) && coordinatorLayout.isPointInChildBounds(v, x, y2);
            this.isDragging = z;
            if (z) {
                this.lastTouchY = y2;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A press that lands while a fling is still running stops the fling and takes the
                // gesture at once.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Events seen before the takeover are fed to the tracker too, so the later fling velocity
        // covers the whole gesture.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
            return false;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean flung = false;
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_UP (1) and ACTION_CANCEL (3) end the drag; only UP with a live tracker starts a
        // fling.
        if (actionMasked == 1 || actionMasked == 3) {
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (actionMasked == 1 && velocityTracker2 != null) {
                flung = true;
                velocityTracker2.addMovement(motionEvent);
                // Velocity is in pixels per second; the fling's Y range is [-height, 0] by
                // default, taken from getMaxOffset.
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                int maxOffset = -getMaxOffset(v);
                FlingRunnable flingRunnable = this.flingRunnable;
                // Any pending FlingRunnable is removed first so two flings never drive the offset
                // at once.
                if (flingRunnable != null) {
                    v.removeCallbacks(flingRunnable);
                    this.flingRunnable = null;
                }
                if (this.scroller == null) {
                    this.scroller = new OverScroller(v.getContext());
                }
                this.scroller.fling(0, getOffset(), 0, Math.round(yVelocity), 0, 0, maxOffset, 0);
                // If the scroller has no motion left, the fling ends at once without posting a
                // runnable.
                if (this.scroller.computeScrollOffset()) {
                    FlingRunnable flingRunnable2 = new FlingRunnable(coordinatorLayout, v);
                    this.flingRunnable = flingRunnable2;
                    v.postOnAnimation(flingRunnable2);
                } else {
                    onFlingFinished(coordinatorLayout, v);
                }
            }
            this.isDragging = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.recycle();
                this.velocityTracker = null;
            }
        } else if (actionMasked == 2) {
            // The Y delta since the last event scrolls the view, and lastTouchY is updated so the
            // next move measures from here.
            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            int i3 = this.lastTouchY - y;
            this.lastTouchY = y;
            applyScroll(coordinatorLayout, v, i3, getMinOffset(v), 0);
        } else if (actionMasked == 6) {
            // Action 6 is ACTION_POINTER_UP: tracking moves to the other of the first two
            // pointers, with its Y rounded by adding 0.5 before truncation.
            int index = motionEvent.getActionIndex() == 0 ? 1 : 0;
            this.activePointerId = motionEvent.getPointerId(index);
            this.lastTouchY = (int) (motionEvent.getY(index) + 0.5f);
        }
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        // The event counts as consumed while dragging and on an UP that reached the fling code.
        return this.isDragging || flung;
    }

    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout layout;
        public final V view;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.layout = coordinatorLayout;
            this.view = v;
        }

        @Override
        public final void run() {
            OverScroller overScroller;
            // Each frame applies the scroller's current Y and reposts itself until the scroller
            // finishes, then calls onFlingFinished.
            if (this.view == null || (overScroller = HeaderBehavior.this.scroller) == null) {
                return;
            }
            if (overScroller.computeScrollOffset()) {
                HeaderBehavior headerBehavior = HeaderBehavior.this;
                headerBehavior.applyUnboundedOffset(this.layout, this.view, headerBehavior.scroller.getCurrY());
                View view = this.view;
                view.postOnAnimation(this);
                return;
            }
            HeaderBehavior.this.onFlingFinished(this.layout, this.view);
        }
    }
}
