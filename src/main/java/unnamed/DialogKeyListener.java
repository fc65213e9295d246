/*
 * Handles key presses for a file chooser dialog held through a weak reference, so the listener
 * does not keep the dialog alive. Back and Escape go up a level. Other keys move focus between the
 * list and the buttons, or act on the selected row, using the lastItemSelected flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public WeakReference<FileChooserDialog> ownerRef;

    public DialogKeyListener(FileChooserDialog owner) {
        ownerRef = new WeakReference<>(owner);
    }

    /**
     * Drops the weak reference when the listener is collected.
     */
    @Override
    public void finalize() throws Throwable {
        ownerRef.clear();
        ownerRef = null;
        super.finalize();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events are handled; other actions return false so the dialog still sees
        // them.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            // With highlighting off, every other key is consumed and ignored.
            if (!ownerRef.get().highlightSelection) return true;

            if (!ownerRef.get().fileList.hasFocus()) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) return false;
                else if (ownerRef.get().confirmButton == null) return false;
                else {
                    // Pressing Up on the confirm, cancel or path button moves focus back into the
                    // list and sets lastItemSelected, so the next Down returns to the buttons.
                    if (ownerRef.get().confirmButton.hasFocus() ||
                            ownerRef.get().cancelButton.hasFocus() ||
                            ownerRef.get().pathButton.hasFocus()) {
                        ownerRef.get().fileList.requestFocus();
                        ownerRef.get().lastItemSelected = true;
                        return true;
                    }
                }
            }

            if (ownerRef.get().fileList.hasFocus()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down leaves the list only when lastItemSelected is set, going to
                        // confirm, or to cancel if confirm is hidden. Otherwise the list moves its
                        // own selection.
                        if (ownerRef.get().lastItemSelected) {
                            ownerRef.get().lastItemSelected = false;
                            if (ownerRef.get().confirmButton.getVisibility() == View.VISIBLE) ownerRef.get().confirmButton.requestFocus();
                            else ownerRef.get().cancelButton.requestFocus();
                            return true;
                        }
                        else return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        ownerRef.get().backNavigationHandler.onBackPressed(ownerRef.get().dialog);
                        ownerRef.get().lastItemSelected = false;
                        return true;
                    // Right opens the selected row by simulating a click on it.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        ownerRef.get().fileList.performItemClick(ownerRef.get().fileList, ownerRef.get().fileList.getSelectedItemPosition(), ownerRef.get().fileList.getSelectedItemId());
                        ownerRef.get().lastItemSelected = false;
                        return true;
                    default: return false;
                }
            }
            return false;
        }
        else {
            // Back and Escape go up a folder (or close the dialog) and consume the key.
            ownerRef.get().backNavigationHandler.onBackPressed(ownerRef.get().dialog);
            return true;
        }
    }
}
