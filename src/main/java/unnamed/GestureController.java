/*
 * Turns touch gestures into player commands on a GestureListener, which is the Context passed in
 * and cast at construction. Taps and flings first ask canGesture, with false for taps and true for
 * flings, and do nothing if it refuses; every handler returns true. Taps skip forward or back and
 * horizontal flings seek by 30000 either way. Vertical flings switch channel or show the menu,
 * with the two swapped when NullChecks.isInverted() holds.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureController extends GestureDetector.SimpleOnGestureListener {

    public final GestureListener listener;
    public final GestureDetector detector;

    public int gestureAccum;

    public final StringBuilder buffer = new StringBuilder();
    /**
     * Hands the buffered text to showText and then empties the buffer for reuse.
     */
    public final Runnable clearTask = new Runnable() {
        @Override
        public final void run() {
            listener.showText(buffer.toString());
            buffer.setLength(0);
        }
    };

    public GestureController(Context context) {
        listener = (GestureListener) context;
        detector = new GestureDetector(context, this);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (listener.canGesture(false)) listener.skipForward();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent initialEvent, MotionEvent event, float velocityX, float velocityY) {
        if (listener.canGesture(true)) {
            // A fling counts only if it travels more than 100 along an axis at a speed above 10.
            // Horizontal tests come first, so a diagonal fling past both thresholds seeks. A
            // leftward fling seeks forward.
            if (initialEvent.getX() - event.getX() > 100.0F && Math.abs(velocityX) > 10.0F) {
                listener.seekForward(30000);
            } else if (event.getX() - initialEvent.getX() > 100.0F && Math.abs(velocityX) > 10.0F) {
                listener.seekBackward(30000);
            } else if (initialEvent.getY() - event.getY() > 100.0F && Math.abs(velocityY) > 10.0F) {
                if (NullChecks.isInverted()) {
                    listener.switchChannel();
                } else {
                    listener.showMenu();
                }
            } else if (event.getY() - initialEvent.getY() > 100.0F && Math.abs(velocityY) > 10.0F) {
                if (NullChecks.isInverted()) {
                    listener.showMenu();
                } else {
                    listener.switchChannel();
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (!listener.canGesture(false)) return true;
        int screenWidth = Dimens.getScreenWidthWithNavBar();
        // Halving uses integer division: on a 1920-wide screen, x above 960 skips forward and x of
        // 960 or less skips back.
        if (e.getX() > screenWidth / 2) {
            listener.skipForward();
        } else {
            listener.skipBackward();
        }
        return true;
    }

    public interface GestureListener {
        void switchChannel();

        void skipForward();

        void skipBackward();

        void seekForward(int delta);

        void seekBackward(int delta);

        void setBrightness(int delta);

        void showHint(String text);

        void hideOverlay();

        void showMenu();

        void showText(String text);

        void showProgress();

        boolean canGesture(boolean seekable);
    }
}
