/*
 * A single lookup from a view to its ZoomAnimator.
 */
package unnamed;

import android.view.View;

/**
 * Gives the focus animator that a view keeps while it is focused and unfocused.
 */
public interface FocusAnimatorSource {
    FocusZoom.ZoomAnimator getAnimator(View view);
}
