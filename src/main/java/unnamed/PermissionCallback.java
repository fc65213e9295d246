/*
 * Answers a storage permission request that was made for one chooser.
 */
package unnamed;

import com.obsez.android.lib.filechooser.permissions.PermissionsUtil;

/**
 * Opens the file chooser once storage may be read: on a grant it lists the current directory and
 * shows the dialog; on a refusal the chooser stays closed.
 */
public final class PermissionCallback implements PermissionsUtil.OnPermissionListener {
    public final FileChooserDialog chooser;

    public PermissionCallback(FileChooserDialog chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        // The listing is refreshed first, so the dialog opens on the current directory's files and
        // not on a stale list.
        chooser.refreshFiles();
        chooser.showDialog();
    }

    @Override
    public void onPermissionsDenied(String[] permissions) {
    }
}
