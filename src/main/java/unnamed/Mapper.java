/*
 * Adds nothing to GestureDetector: events fed to onTouchEvent come back as calls on the listener
 * passed here.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The detail screen's touch gesture detector: the player's touch listeners hand it their events
 * (onTouchEvent) and it turns them into the given listener's gesture calls.
 */
public final class Mapper extends GestureDetector {
    public Mapper(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
