/*
 * Closes the dialog it is attached to on any button click; the shared INSTANCE works for every
 * dialog because it keeps no state.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Listener de clic qui ferme le dialogue.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = Constants.DEFAULT_FLAGS;
        dialog.dismiss();
    }
}
