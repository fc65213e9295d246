/*
 * Declares an abstract strategy whose subclasses supply rect creation, child layout and
 * measurement, flex computation and a set of int settings such as alignment, priority and spacing.
 * The base class itself only stores an id that is fixed at construction.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexRectStrategy {
    /**
     * Set once by the constructor and public, so callers can tell strategy instances apart without
     * calling any abstract method.
     */
    public final int strategyId;
    
    public FlexRectStrategy(final int strategyId) {
        this.strategyId = strategyId;
    }
    
    public abstract RectF createRect(float left, float top, float right, float bottom);
    public abstract void layoutChild(final View child, final int anchor, final int position);
    public abstract float getOffset(final RecyclerView.LayoutManager view);
    public abstract void measureView(final View view, final Rect rect, final float left, final float right);
    public abstract void resolveRect(final RectF rect, final RectF container, final RectF anchor);
    public abstract int getAlignment();
    public abstract int getMaxSize();
    public abstract void computeFlex(final RectF rect, final RectF container, final RectF items);
    public abstract int getMinimum();
    public abstract int getPriority();
    public abstract int getOrientation();
    public abstract int getSpacing();
}
