/*
 * Forwards touches from a view to one of two owner types, chosen by the mode fixed at
 * construction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * 0 treats owner as a VideoActivity; any other value treats it as a TouchTarget.
     */
    public final int mode;

    public final Object owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                VideoActivity videoActivity = (VideoActivity) owner;
                // The overlay is shown before the event reaches the mapper, so every touch reveals
                // it.
                videoActivity.showOverlay();
                // The mapper's result decides whether the touch counts as consumed.
                return videoActivity.mapper.onTouchEvent(motionEvent);
            default:
                TouchTarget touchTarget = (TouchTarget) owner;
                touchTarget.callback.onTouched();
                // Always false, so the view still handles the touch after the callback runs.
                return false;
        }
    }

    /**
     * A wrong owner type for the mode only fails on the first touch, with ClassCastException.
     */
    public TouchDispatcher(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }
}
