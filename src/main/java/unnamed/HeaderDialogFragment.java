package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

public class HeaderDialogFragment extends BaseDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new HeaderDialog(getHostContext(),theme);
	}

	@Override
	public final void onDialogStateChanged(Dialog dialog, int state) {
		// Only HeaderDialog instances are handled here; any other dialog goes to the base class.
		if(dialog instanceof HeaderDialog) {
			HeaderDialog headerDialog = (HeaderDialog) dialog;
			switch(state) {
				case 0:
				default:break;
				case 1:
				case 2:
					headerDialog.adjust();
					break;
				case 3:
					// In state 3 the window stops taking focus and touches before it is adjusted.
					dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					headerDialog.adjust();
					break;
			}
			return;
		}
		super.onDialogStateChanged(dialog, state);
	}

}
