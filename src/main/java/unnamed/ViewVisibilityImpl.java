/*
 * Sets a view's transition visibility. On API 28 it defers to the base class; otherwise it calls
 * the View method directly until that method turns out to be missing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewVisibilityImpl extends ViewVisibilityBase {
    /**
     * Starts true, only ever becomes false, and is shared by every instance.
     */
    public static boolean useFallback = true;

    public static final class Api29Helper {
        public static void setTransitionVisibility(View view, int i) {
            view.setTransitionVisibility(i);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setTransitionVisibility(View view, int i) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, i);
        } else if (useFallback) {
            // stop calling the method once it turns out to be missing
            try {
                Api29Helper.setTransitionVisibility(view, i);
            } catch (NoSuchMethodError e) {
                useFallback = false;
            }
        }
    }
}
