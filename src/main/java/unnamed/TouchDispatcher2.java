/*
 * Routes touch events to one of three targets, chosen by mode: a FocusState, a LiveActivity
 * gesture detector, or a Video1Activity helper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.util.Objects;

public final class TouchDispatcher2 implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchDispatcher2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                FocusState focusState = (FocusState) this.target;
                Objects.requireNonNull(focusState);
                // Action 1 is ACTION_UP. On release the focus state is deactivated, reset and
                // updated. False is returned on every path, so the event is never consumed here
                // and the view still handles it.
                if (motionEvent.getAction() == 1) {
                    if (focusState.isActive()) {
                        focusState.active = false;
                    }
                    focusState.reset();
                    focusState.update();
                    return false;
                }
                return false;
            case 1:
                return ((LiveActivity) this.target).gestureHandler.detector.onTouchEvent(motionEvent);
            default:
                // Any mode other than 0 or 1 ends up here, so the target must then be a
                // Video1Activity.
                return ((Video1Activity) this.target).helper.handleTouch(motionEvent);
        }
    }
}
