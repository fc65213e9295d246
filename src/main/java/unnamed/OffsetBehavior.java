/*
 * Remembers where CoordinatorLayout last placed its child and shifts the child vertically so its
 * top sits at that position plus offset; setOffset and each layout pass both run applyOffset.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Behavior that keeps its view moved by a vertical offset from where the layout placed it; the
 * offset is applied again after every layout.
 */
public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public V view;
    public int layoutTop;
    public int offset;

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The parent's layout first returns the child to its laid-out spot, so that top becomes
        // the base for the offset.
        parent.onLayoutChild(child, layoutDirection);
        this.view = child;
        this.layoutTop = child.getTop();
        applyOffset();
        return true;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            applyOffset();
        }
    }

    public final void applyOffset() {
        if (this.view != null) {
            // Moves by the offset minus the shift already applied: with layoutTop 100, top 110 and
            // offset 30 the view moves 20, to top 130.
            ViewCompat.offsetTopAndBottom(this.view, this.offset - (this.view.getTop() - this.layoutTop));
        }
    }
}
