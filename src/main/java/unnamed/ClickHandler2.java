/*
 * Click listener for a home fragment; the mode fixed at construction picks the action. Mode 1
 * starts LiveActivity and mode 0 starts HistoryActivity, each from the fragment's host activity.
 * Any other mode builds a CityPickerDialog on that activity, passes its selections to a
 * ContentCallbackImpl bound to the same fragment, and shows it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class ClickHandler2 implements View.OnClickListener {

    public final SimpleHomeFragment owner;
    public final int mode;
    public ClickHandler2(SimpleHomeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
                LazyFragment liveOwner = this.owner;
                int liveState = SimpleHomeFragment.fragmentState;
                LiveActivity.start(liveOwner.getHostActivity());
                return;
            case 0:
                LazyFragment historyOwner = this.owner;
                int historyState = SimpleHomeFragment.fragmentState;
                HistoryActivity.start(historyOwner.getHostActivity());
                return;
            default:
                LazyFragment pickerOwner = this.owner;
                int pickerState = SimpleHomeFragment.fragmentState;
                // The picker is built on the host activity, so without one this branch does
                // nothing.
                if (pickerOwner.getHostActivity() != null) {
                    ActivityContext activity = pickerOwner.getHostActivity();
                    CityPickerDialog picker = new CityPickerDialog(activity);
                    picker.selectionListener = new ContentCallbackImpl(owner, 16);
                    Dialog dialog = picker.dialog;
                    // Shows the dialog only if it was created and is not already on screen, so
                    // repeated clicks never call show again.
                    if (dialog != null && !dialog.isShowing()) {
                        picker.dialog.show();
                    }
                }
        }
    }
}
