/*
 * Decides what a back press does for a file chooser that is held only through a weak reference.
 * When the chooser's first history entry is named "..", it simulates a click on list position 0 to
 * move up a level; otherwise it cancels the dialog.
 */
package unnamed;

import java.io.File;
import java.lang.ref.WeakReference;

public final class BackNavigationHandler {
    public static final CloseMode NORMAL_MODE = CloseMode.normal;
    public static final CreatorKind PARENT_MODE = CreatorKind.ascentCreator;
    public WeakReference<FileChooserDialog> hostRef;

    public BackNavigationHandler(final FileChooserDialog dialogRef) {
        this.hostRef = new WeakReference<>(dialogRef);
    }

    public final void onBackPressed(final androidx.appcompat.app.AlertDialog dialog) {
        final FileChooserDialog fcd = this.hostRef.get();
        // With the parent entry ("..") first, back opens it; else it closes the chooser.
        if (((fcd.history.size() > 0 && ((File) fcd.history.get(0)).getName().equals("..")) ? PARENT_MODE : NORMAL_MODE) == PARENT_MODE) fcd.onItemClick(null, fcd.fileList, 0, 0);
        else dialog.cancel();
    }
}
