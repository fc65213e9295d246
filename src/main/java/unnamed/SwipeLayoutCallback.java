/*
 * Declares only abstract hooks, with no behaviour of their own, for a subclass to supply. They
 * cover offset limits and defaults, margin reads and writes on MarginLayoutParams, the width of a
 * child and the height of a CoordinatorLayout, a settle duration, and yes/no decisions taken from
 * a view or from velocities.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwipeLayoutCallback {
    public abstract boolean canDismiss(View view);

    public abstract int getAnchorOffset();

    public abstract <V extends View> int getChildWidth(V child);

    public abstract int getDefaultOffset();

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMaxOffset();

    public abstract int getMinOffset();

    public abstract int getParentHeight(CoordinatorLayout coordinatorLayout);

    public abstract int getSettleDuration();

    public abstract float getSwipeFraction(int offset);

    public abstract boolean isVelocityDismissible(float velocity);

    public abstract void layoutChild(ViewGroup.MarginLayoutParams marginLayoutParams, int start, int end);

    /**
     * Receives both velocity axes, unlike isVelocityDismissible and shouldSettleView, which each
     * receive one.
     */
    public abstract boolean shouldDismissByDrag(float velocityX, float velocityY);

    public abstract boolean shouldSettleView(View child, float velocity);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams layoutParams, int marginStart);
}
