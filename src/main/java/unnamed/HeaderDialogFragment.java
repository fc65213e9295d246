/*
 * A dialog fragment that creates an AppCompatDialog with the fragment's theme and shapes its
 * window by the state passed to setupDialog: states 1 to 3 drop the title, and state 3 also adds
 * flags.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class HeaderDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AppCompatDialog(getContext(),getTheme());
	}

	@Override
	public final void setupDialog(Dialog dialog, int state) {
		// Only AppCompatDialog instances are handled here; any other dialog goes to the base class.
		if(dialog instanceof AppCompatDialog) {
			AppCompatDialog headerDialog = (AppCompatDialog) dialog;
			switch(state) {
				case 0:
				// State 0 and any unknown value leave the dialog unchanged.
				default:break;
				case 1:
				case 2:
					headerDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
					break;
				case 3:
					// With these flags the window takes no key focus and touches go to windows
					// behind it.
					dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					headerDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
					break;
			}
			return;
		}
		super.setupDialog(dialog, state);
	}

}
