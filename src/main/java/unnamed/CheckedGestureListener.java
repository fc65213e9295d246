/*
 * Passes touch events to the gesture detector only while the touched view is checked; otherwise it
 * returns false, leaving the event unconsumed for the view's own handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedGestureListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public CheckedGestureListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The cast means this listener must only be attached to views that implement Checkable, or
        // every touch throws ClassCastException.
        if (((Checkable) view).isChecked()) {
            return this.detector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
