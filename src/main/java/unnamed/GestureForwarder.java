/*
 * Turns touch events fed to its GestureDetector into tap callbacks on the owning activity. That
 * activity must implement TapCallbacks, or the constructor's cast throws ClassCastException. A
 * double tap calls doubleTap and a confirmed single tap calls singleTapConfirmed.
 */
package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    public final GestureDetector detector;
    public final TapCallbacks listener;
    public boolean pendingDoubleTap;
    public int tapCount;

    public GestureForwarder(Activity activity) {
        detector = new GestureDetector(activity, this);
        listener = (TapCallbacks) activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        listener.doubleTap();
        return true;
    }

    /**
     * Returning true reports the down event as handled.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        listener.singleTapConfirmed();
        return true;
    }

    public interface TapCallbacks {
        void doubleTap();

        void hideToolbar();

        void onBack();

        void onSearch();

        void refresh();

        void setProgress(int progress);

        void showPage(int direction);

        void singleTapConfirmed();

        void toggleFullscreen();
    }
}
