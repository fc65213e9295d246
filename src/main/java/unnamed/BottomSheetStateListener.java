/*
 * Marker callback holding a BottomSheetBehavior and an expand flag; the class only stores both and
 * has no logic of its own.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements ViewCallbacks.Marker {
    public final BottomSheetBehavior behavior;
    public final boolean expand;


    public BottomSheetStateListener(BottomSheetBehavior behavior, boolean expand) {
        this.behavior = behavior;
        this.expand = expand;
    }
}
