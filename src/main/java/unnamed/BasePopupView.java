/*
 * Turns a drag that starts on a source view and leaves its bounds into touch input for a popup
 * list. onTouch routes each event: while not forwarding, observeEvent tracks the first pointer,
 * posts delayed runnables on ACTION_DOWN, and starts forwarding once the pointer passes the slop
 * margin and onForwardStart agrees. While forwarding, forwardEvent moves events into the popup
 * list's coordinates until the list stops accepting them or the gesture ends, and then the popup
 * is dismissed. The forwarding flag, active pointer id and pending runnables are shared state,
 * cleared by cancelPending and on detach.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class BasePopupView implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    public DisallowInterceptRunnable disallowInterceptRunnable;
    public LongPressRunnable longPressRunnable;
    public boolean forwarding;
    public int activePointerId;
    public final int[] screenLocation = new int[2];
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;

    public BasePopupView(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        final ViewConfiguration config = ViewConfiguration.get(view.getContext());
        this.touchSlop = config.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the system long-press and tap timeouts; for example 500 ms and 100 ms give
        // 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final boolean wasForwarding = this.forwarding;
        boolean forwarding;
        // When forwardEvent returns false, dismissPopup runs, and because it always returns true,
        // forwarding becomes false.
        if (wasForwarding) forwarding = forwardEvent(event) || !dismissPopup();
        else forwarding = observeEvent(event);
        this.forwarding = forwarding;
        // Also true for the event that ends forwarding, so the source view does not get the rest
        // of a gesture it already gave up.
        return forwarding || wasForwarding;
    }

    /**
     * Watches touches on the source view and decides whether forwarding should start.
     */
    private boolean observeEvent(MotionEvent event) {
        final View src = view;
        boolean forwarding = false;
        if (!src.isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // Saved so that ACTION_MOVE follows the same finger even when more pointers join.
                activePointerId = event.getPointerId(0);
                if (disallowInterceptRunnable == null) disallowInterceptRunnable = new DisallowInterceptRunnable();
                // After the tap timeout the parent is told not to intercept, so a scrolling
                // container cannot take over the gesture.
                src.postDelayed(disallowInterceptRunnable, tapTimeout);
                if (longPressRunnable == null) longPressRunnable = new LongPressRunnable();
                src.postDelayed(longPressRunnable, longPressTimeout);
            }
            // Lifting or cancelling before either delay runs removes both runnables.
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelPending();
            case MotionEvent.ACTION_MOVE -> {
                final int index = event.findPointerIndex(activePointerId);
                // The tracked pointer is not in this event.
                if (index < 0) return false;
                final float x = event.getX(index), y = event.getY(index), slop = touchSlop;
                // View-local bounds widened by the slop on every side; with width 100 and slop 8,
                // x stays inside from -8 up to but not including 108.
                if (x < -slop || y < -slop
                        || x >= src.getRight() - src.getLeft() + slop
                        || y >= src.getBottom() - src.getTop() + slop) {
                    // Moved out of bounds, stop listening for swipe events.
                    cancelPending();
                    src.getParent().requestDisallowInterceptTouchEvent(true);
                    forwarding = true;
                }
            }
        }
        boolean forwardTouch;
        if (forwarding && onForwardStart()) forwardTouch = true;
        else {
            forwardTouch = false;
        }
        if (forwardTouch) {
            // Make sure we cancel any ongoing source event stream.
            final long time = SystemClock.uptimeMillis();
            // A synthetic cancel ends the source view's own press and click handling for this
            // gesture.
            MotionEvent motionEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            view.onTouchEvent(motionEvent);
            motionEvent.recycle();
        }
        return forwardTouch;
    }

    /**
     * Called when forwarding would like to start.
     *
     * @return true to start forwarding, false otherwise
     */
    public abstract boolean onForwardStart();

    public abstract ItemCallback getPopup();

    private boolean forwardEvent(MotionEvent eventSrc) {
        final var forwarded = false;
        final ItemCallback popup = getPopup();
        final View src;
        if (popup == null || !popup.isShowing())
            return forwarded;
        final PopupListView dst = (PopupListView) popup.getPopupView();
        if (dst == null || !dst.isShown())
            return forwarded;
        // A copy without history, so offsetting leaves the caller's event untouched.
        final MotionEvent event = MotionEvent.obtainNoHistory(eventSrc);
        var src2 = screenLocation;
        src = view;
        src.getLocationOnScreen(src2);
        // Adding the source's screen position and then subtracting the list's turns source-local
        // coordinates into list-local ones; a source at (10,200), a list at (0,300) and a touch at
        // (5,5) give (15,205), then (15,-95).
        event.offsetLocation(src2[0], src2[1]);
        src2 = screenLocation;
        dst.getLocationOnScreen(src2);
        event.offsetLocation(-src2[0], -src2[1]);
        final boolean handled = dst.forwardEvent(event, activePointerId);
        event.recycle();
        final int action = eventSrc.getActionMasked();
        // Forwarding continues only while the list handled the event and the gesture has not
        // ended.
        return handled && (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
    }

    /**
     * Dismisses the popup if it is showing.
     *
     * @return true to stop forwarding
     */
    public boolean dismissPopup() {
        final var popup = getPopup();
        if (popup != null && popup.isShowing()) popup.dismiss();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Nothing to do.
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Resets tracking so a later attach starts from a clean state.
        forwarding = false;
        activePointerId = -1;
        if (disallowInterceptRunnable != null) {
            view.removeCallbacks(disallowInterceptRunnable);
        }
    }


    /**
     * Used on up or cancel, when the pointer leaves the bounds, and by the long-press runnable.
     */
    public final void cancelPending() {
        if (longPressRunnable != null)
            view.removeCallbacks(longPressRunnable);
        if (disallowInterceptRunnable != null)
            view.removeCallbacks(disallowInterceptRunnable);
    }

    public final class DisallowInterceptRunnable implements Runnable {
        @Override
        public final void run() {
            // The parent may be null once the view has left its window.
            final ViewParent parent = view.getParent();
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            // Removes both pending runnables, including the disallow-intercept one that may not
            // have run yet.
            cancelPending();
            final View src = view;
            // Lets a held press start forwarding without any movement when these checks pass.
            if (src.isEnabled() && !src.isLongClickable() && onForwardStart()) {
                src.getParent().requestDisallowInterceptTouchEvent(true);
                // Make sure we cancel any ongoing source event stream.
                final long time = SystemClock.uptimeMillis();
                final MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                src.onTouchEvent(event);
                event.recycle();
                // The next onTouch call now goes to forwardEvent.
                forwarding = true;
            }
        }
    }
}
