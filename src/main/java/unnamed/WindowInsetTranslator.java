/*
 * Keeps a view in place and then slides it to its new position while the keyboard inset animates.
 * onPrepare records the view's on-screen top before the layout changes. onStart reads the top
 * after layout and translates the view back by the difference. onProgress then moves the
 * translation from that offset to zero as the animation advances. DISPATCH_MODE_STOP keeps child
 * views from receiving these callbacks.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.List;

public final class WindowInsetTranslator extends WindowInsetsAnimationCompat.Callback {
    public final View targetView;
    /**
     * The view's top on screen before the inset change, captured in onPrepare.
     */
    public int lastInsetTop;
    public final int[] screenLocation = new int[2];
    /**
     * Distance from the new layout position back to the old one, set in onStart and reduced to
     * zero in onProgress.
     */
    public int translationOffset;

    public WindowInsetTranslator(View targetView) {
        super(DISPATCH_MODE_STOP);
        this.targetView = targetView;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        targetView.getLocationOnScreen(screenLocation);
        lastInsetTop = screenLocation[1];
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (var animation : runningAnimations) {
            // type mask 8 selects the keyboard animation
            if ((animation.getTypeMask() & 8) != 0) {
                // Example: an offset of 300 at fraction 0.5 gives a translation of 150, and
                // fraction 1 gives 0, the final layout position.
                float translationY = AnimationUtils.lerp(translationOffset, 0,
                        animation.getFraction());
                targetView.setTranslationY(translationY);
                break;
            }
        }
        return insets;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        targetView.getLocationOnScreen(screenLocation);
        // Example: the top moves from 800 to 500, so the offset is 300 and the view is first drawn
        // at 800 again.
        translationOffset = lastInsetTop - screenLocation[1];
        targetView.setTranslationY(translationOffset);
        return bounds;
    }
}
