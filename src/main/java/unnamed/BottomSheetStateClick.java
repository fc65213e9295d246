/*
 * Moves a bottom sheet to a fixed state when the action is performed, and always reports the
 * action as handled by returning true.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClick implements ViewAction {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClick(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
