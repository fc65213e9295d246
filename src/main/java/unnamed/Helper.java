/*
 * Passes each touch event a screen hands in to one GestureDetector built with the screen's context
 * and listener. The listener then receives the recognised gestures.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on a player view: the touch events a screen hands in go to a GestureDetector with the
 * screen's listener.
 */
public class Helper {
    public final GestureDetector detector;

    public Helper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }

    public boolean handleTouch(MotionEvent event) {
        // Returns whether the detector consumed the event.
        return detector.onTouchEvent(event);
    }
}
