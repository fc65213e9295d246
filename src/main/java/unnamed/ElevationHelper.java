/*
 * Gives a view an outline and a z value, then returns a ZMoveViewImpl that records the view
 * together with its current and target z.
 */
package unnamed;

import android.view.View;
import android.view.ViewOutlineProvider;

public final class ElevationHelper {
    public static Object applyElevation(View view, float z, float targetZ, int cornerRadius) {
        ViewOutlineProvider outlineProvider = ViewElevation.OUTLINE_PROVIDER;
        // Only a positive radius gets a rounded outline; zero or a negative radius falls back to
        // the shared ViewElevation provider.
        if (cornerRadius > 0) {
            OutlineHelper.applyRoundOutline(view, cornerRadius);
        } else {
            view.setOutlineProvider(ViewElevation.OUTLINE_PROVIDER);
        }
        ViewElevation.ZMoveViewImpl zMoveViewImpl = new ViewElevation.ZMoveViewImpl();
        zMoveViewImpl.view = view;
        zMoveViewImpl.z = z;
        zMoveViewImpl.targetZ = targetZ;
        // The view is moved to z here, not to targetZ; targetZ is only stored in the returned
        // holder.
        view.setZ(z);
        return zMoveViewImpl;
    }
}
