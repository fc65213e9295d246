/*
 * Holds a view weakly and forwards animation settings to its ViewPropertyAnimator, doing nothing
 * once the view has been collected. Setters return this so calls can be chained. Each call asks
 * view.animate() again, and that returns the view's single animator, so settings build up on it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Property animation of one view (ViewCompat.animate): forwards to the view's ViewPropertyAnimator
 * while the view is alive.
 */
public final class ViewState {
    public final WeakReference<View> viewRef;

    public ViewState(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final ViewState setAlpha(float value) {
        // Each method reads the reference again and skips the call when it is cleared, so using a
        // ViewState after its view is gone does nothing.
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    public final ViewState setStartDelay(long value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(value);
        }
        return this;
    }

    /**
     * The listener hears start, end and cancel of the view's animation; null removes it.
     */
    public final ViewState setListener(final ViewPropertyAnimatorListener listener) {
        final View view = viewRef.get();
        if (view != null) {
            if (listener == null) {
                // The animator keeps one listener, so null clears whatever listener was set
                // earlier.
                view.animate().setListener(null);
            } else {
                // The adapter turns Animator callbacks into ViewPropertyAnimatorListener ones and
                // passes the view the animation belongs to; while registered, it holds that view
                // strongly.
                view.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel(view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(view);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart(view);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Cancels the running animation.
     */
    public final void reset() {
        View view = viewRef.get();
        if (view != null) {
            // cancel stops the running animation where it is, and a registered listener hears the
            // cancel.
            view.animate().cancel();
        }
    }
}
