/*
 * Callback that lays out one child view within the given bounds and flags, with an int array for
 * results.
 */
package unnamed;

import android.view.View;

public interface ViewLayouter extends NestedScrollCallback {
   void layoutItem(View view, int left, int top, int right, int bottom, int flags, int[] out);
}
