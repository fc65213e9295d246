/*
 * Applies window insets to a bottom sheet view. It reads system-bar and gesture insets, records
 * the top inset on the behavior, and adds padding or margins on each side whose flag is set on the
 * behavior. Padding starts from the view's current values plus the start, end and bottom values
 * held in tint. Start and end are swapped in right-to-left layouts. Layout params are reassigned
 * only when a margin actually changed, and private__2 runs when the bottom or gesture inset was
 * stored. The insets object is returned as received.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements InsetsApplyListener {

    public final ViewUtils.Marker marker;
    public final ViewUtils.Tint tint;

    public BottomSheetInsetsListener(ViewUtils.Marker marker, ViewUtils.Tint tint) {
        this.marker = marker;
        this.tint = tint;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData windowInsetsCompat) {
        int start = this.tint.start;
        int end = this.tint.end;
        int bottom = this.tint.bottom;
        BottomSheetInsetsCallback bottomSheetBehavior = (BottomSheetInsetsCallback) this.marker;
        boolean z;
        InsetValues systemBarInsets = windowInsetsCompat.getInsets(7);
        InsetValues gestureInsets = windowInsetsCompat.getInsets(32);
        BottomSheetBehavior this$0 = bottomSheetBehavior.behavior;
        this$0.transient__2 = systemBarInsets.top;
        boolean z2 = ViewUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // The bottom inset is stored on the behavior, and the new padding replaces the current
        // one: for example, an inset of 48 with a tint bottom of 16 gives paddingBottom 64.
        if (this$0.lambda) {
            this$0.strict = windowInsetsCompat.getSystemWindowInsetBottom();
            paddingBottom = this$0.strict + bottom;
        }
        if (this$0.module) {
            // In right-to-left layouts the left edge is the end side. For example, with start 16,
            // end 8 and a left inset of 0, paddingLeft is 8 in RTL and 16 in LTR.
            paddingLeft = (z2 ? end : start) + systemBarInsets.left;
        }
        if (this$0.object) {
            paddingRight = systemBarInsets.right + (z2 ? start : end);
        }
        boolean z3;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // z records whether a side margin changed, and z3 also folds in the top margin, so one
        // flag decides whether the params are reassigned.
        if (this$0.record) {
            if (marginLayoutParams.leftMargin != systemBarInsets.left) {
                marginLayoutParams.leftMargin = systemBarInsets.left;
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        if (this$0.sealed) {
            if (marginLayoutParams.rightMargin != systemBarInsets.right) {
                marginLayoutParams.rightMargin = systemBarInsets.right;
                z = true;
            }
        }
        if (this$0.source) {
            if (marginLayoutParams.topMargin != systemBarInsets.top) {
                marginLayoutParams.topMargin = systemBarInsets.top;
                z3 = true;
            } else {
                z3 = z;
            }
        } else {
            z3 = z;
        }
        // Reassigned only on a real change, since setLayoutParams requests a new layout pass.
        if (z3) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept; the top inset is handled only as a margin and on the behavior.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (bottomSheetBehavior.handleGestureInsets) {
            bottomSheetBehavior.behavior.ensure = gestureInsets.bottom;
        }
        // The behavior recomputes only when one of the two stored bottom values may have changed.
        if (bottomSheetBehavior.behavior.lambda || bottomSheetBehavior.handleGestureInsets) {
            bottomSheetBehavior.behavior.private__2();
        }
        return windowInsetsCompat;
    }
}
