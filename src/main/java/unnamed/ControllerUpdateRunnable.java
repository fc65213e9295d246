/*
 * Runs one of four updates on a ControllerHolder, chosen by the mode fixed at construction. Mode 0
 * hides the controls, mode 1 starts the holder's animator, and mode 2 calls updateVisibility(2).
 * Any other mode refreshes the progress area from the holder's hidden flag and playback state.
 * That refresh covers the progress view, the time bar's bottom margin, its scrubber, and each
 * child view's visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.fsttaf.viq.R;

import java.util.ArrayList;

public final class ControllerUpdateRunnable implements Runnable {
    /**
     * Selects the switch branch in run: 0, 1 and 2 map to single calls, and any other value runs
     * the layout refresh.
     */
    public final int mode;
    
    public final ControllerHolder holder;
    
    public ControllerUpdateRunnable(ControllerHolder f, int i) {
        this.mode = i;
        this.holder = f;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.holder.hideControls();
                break;
            case 1:
                this.holder.animator.start();
                break;
            case 2:
                this.holder.updateVisibility(2);
                break;
            default:
                ControllerHolder holder = this.holder;
                View progressView = holder.progressView;
                if (progressView != null) {
                    // INVISIBLE keeps the layout space.
                    progressView.setVisibility((holder.hidden) ? View.VISIBLE : View.INVISIBLE);
                }
                if (holder.timeBarView != null) {
                    // While hidden, the bottom margin drops to 0 so the bar sits at the edge;
                    // otherwise it gets this dimension.
                    int dimensionPixelSize = holder.context.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.timeBarView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = (holder.hidden) ? 0 : dimensionPixelSize;
                        holder.timeBarView.setLayoutParams(layoutParams);
                    }
                    View view = holder.timeBarView;
                    if (view instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view;
                        if (holder.hidden) {
                            defaultTimeBar.hideScrubber(true);
                        } else {
                            // Playback state 1 shows the scrubber and state 3 leaves it untouched.
                            // Any other state cancels a running scaling animation, resets two
                            // fields, and invalidates only seekBounds so just that region redraws.
                            int i = holder.playbackState;
                            if (i == 1) {
                                defaultTimeBar.hideScrubber(false);
                            } else if (i != 3) {
                                if (defaultTimeBar.scrubberScalingAnimator.isStarted()) {
                                    defaultTimeBar.scrubberScalingAnimator.cancel();
                                }
                                defaultTimeBar.virtual = false;
                                defaultTimeBar.protect = 1.0f;
                                defaultTimeBar.invalidate(defaultTimeBar.seekBounds);
                            }
                        }
                    }
                }
                // A child becomes INVISIBLE only when the holder is hidden and shouldHideChild
                // accepts it, so showing the controls makes every child VISIBLE again.
                for (View view2 : (ArrayList<View>) holder.childViews) {
                    view2.setVisibility((holder.hidden && holder.shouldHideChild(view2)) ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }
}
