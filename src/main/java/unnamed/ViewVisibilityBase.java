/*
 * Changes a view's visibility by editing its private flags directly, skipping the listener calls,
 * layout requests and redraws that setVisibility triggers. The field is looked up once and shared
 * by all instances.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets a view's visibility for a transition without the side effects of setVisibility: writes the
 * visibility bits of View.mViewFlags through reflection.
 */
public class ViewVisibilityBase {
    /**
     * Covers bits 2 and 3, where VISIBLE (0), INVISIBLE (4) and GONE (8) live, so visibility must
     * be one of those three.
     */
    public static final int VISIBILITY_MASK = 0x0C;
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    public void setTransitionVisibility(View view, int visibility) {
        // The lookup happens once. A failed lookup is remembered too, so later calls skip
        // reflection and change nothing.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                viewFlagsField = null;
            }
            viewFlagsFieldFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                // The old visibility bits are cleared before the new ones are OR-ed in: flags 0x4C
                // set to GONE give 0x48.
                viewFlagsField.setInt(view, (flags & ~VISIBILITY_MASK) | visibility);
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
