/*
 * Forwards touch events to a gesture handler on the owning activity, chosen by activityType. Type
 * 0 casts the activity to CastActivity and uses its gesture detector; any other value casts it to
 * VideoActivity and uses its mapper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final int activityType;
    public final BindingActivity activity;

    public PlayerTouchListener(BindingActivity activity, int activityType) {
        this.activityType = activityType;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A type and activity that don't match throw ClassCastException on the first touch. The
        // handler's return value tells whether the event was consumed.
        switch(this.activityType) {
            case 0:
                return ((CastActivity)this.activity).gesture.detector.onTouchEvent(event);
            default:
                return ((VideoActivity)this.activity).mapper.onTouchEvent(event);
        }
    }
}
