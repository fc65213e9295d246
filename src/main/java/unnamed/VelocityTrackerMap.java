package unnamed;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerMap {
    /**
     * Weak keys let unused trackers be collected; the synchronized wrapper allows access from
     * several threads.
     */
    public static Map<VelocityTracker, VelocityTracker2> trackers = Collections.synchronizedMap(new WeakHashMap<>());

    public static final class VelocityTrackerApi {
        public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.getAxisVelocity(axis);
        }

        public static boolean isAxisSupported(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.isAxisSupported(axis);
        }

        /**
         * The pointer id is passed straight through; axis support is not checked here.
         */
        public static float getAxisVelocityForPointer(VelocityTracker velocityTracker, int axis, int pointerId) {
            return velocityTracker.getAxisVelocity(axis, pointerId);
        }
    }

}
