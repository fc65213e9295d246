/*
 * When the dialog appears, looks up its design_bottom_sheet frame, sets that frame's
 * BottomSheetBehavior to state 3 and turns on skip-collapsed, so a sheet being hidden after it has
 * been expanded goes straight to hidden instead of stopping at the collapsed height.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.fsttaf.viq.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
  public final BaseBottomSheetFragment owner;
  public final BottomSheetDialog dialog;

  public BottomSheetShowListener(BaseBottomSheetFragment owner, BottomSheetDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    final BottomSheetDialog dialog = this.dialog;
    FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
    final int max = 3;
    behavior.setState(max);
    behavior.setSkipCollapsed(true);
  }
}
