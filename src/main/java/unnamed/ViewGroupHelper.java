/*
 * Static helpers that pass nested scroll axes and transition-group reads and writes straight to
 * the given ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupHelper {
    public static int getNestedScrollAxes(ViewGroup viewGroup) {
        return viewGroup.getNestedScrollAxes();
    }

    public static void setTransitionGroup(ViewGroup viewGroup, boolean z) {
        viewGroup.setTransitionGroup(z);
    }
    
    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return viewGroup.isTransitionGroup();
    }
}
