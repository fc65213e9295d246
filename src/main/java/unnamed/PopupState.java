/*
 * Keeps the parts of a floating bar together so that a new show can first settle any fade still
 * running. animator is null when no fade runs.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The floating action-mode bar: its popup window, the bar view it shows, the view it is anchored
 * to, and the bar's fade-in animation while one runs.
 */
public class PopupState {
    public PopupWindow popupWindow;
    public View contentView;
    public View anchorView;
    public boolean animateEnabled;
    public ViewState animator;

    /**
     * Ends a fade still running from an earlier show, so the new show starts from a settled bar.
     */
    public final void markShown() {
        // With no fade pending there is nothing to end.
        if (animator != null) {
            animator.reset();
        }
    }
}
