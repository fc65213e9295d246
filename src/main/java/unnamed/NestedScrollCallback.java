/*
 * Callbacks for nested scrolling, each taking a trailing type argument besides the views and
 * scroll amounts; the pre-scroll call also receives a consumed array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);
    void onNestedScrollAccepted(View child, View target, int axes, int type);
    void onStopNestedScroll(View target, int type);
}
