/*
 * Shared outline provider that makes any view cast a rectangular shadow the size of its bounds,
 * plus a plain holder of a view and its two z values.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Elevation of focusable views: the rectangular outline that casts their shadow, and the z range a
 * view moves through as its focus level changes.
 */
public final class ViewElevation {
    public static final ViewOutlineProvider OUTLINE_PROVIDER = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the view's full bounds at its current size, so the shadow ignores rounded
            // corners and padding; alpha 1 gives a fully opaque shadow.
            outline.setRect(0, 0, view.getWidth(), view.getHeight());
            outline.setAlpha(1.0f);
        }
    };

    /**
     * A view with its z at focus level 0 (z) and at focus level 1 (targetZ).
     */
    public static final class ZMoveViewImpl {
        public View view;
        public float z;
        public float targetZ;
    }
}
