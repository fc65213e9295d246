package unnamed;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class BackNavigationHandler {
    public static final CloseMode NORMAL_MODE = CloseMode.normal;
    public static final CreatorKind PARENT_MODE = CreatorKind.ascentCreator;
    public WeakReference<FileChooserDialog> hostRef;

    public BackNavigationHandler(final FileChooserDialog dialogRef) {
        this.hostRef = new WeakReference<>(dialogRef);
    }

    public final void onBackPressed(final androidx.appcompat.app.AlertDialog dialog) {
        final FileChooserDialog fcd = this.hostRef.get();
        Objects.requireNonNull((fcd.history.size() > 0 && ((File) fcd.history.get(0)).getName().equals("..")) ? PARENT_MODE : NORMAL_MODE);
        dialog.cancel();
    }
}
