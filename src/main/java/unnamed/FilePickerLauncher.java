/*
 * Opens a file chooser for subtitle files, starting in the public Downloads folder or falling back
 * to the storage path from FileUtils. The dialog is built once and built again if its dialog or
 * file list is still null. Below API level 23 it is shown directly. From 23 on, the chooser's
 * PermissionCallback is registered with PermissionsUtil and PermissionActivity is started to
 * request read access. A selected file goes to a ChunkListener built with this launcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.obsez.android.lib.filechooser.permissions.PermissionActivity;
import com.obsez.android.lib.filechooser.permissions.PermissionsUtil;

import java.io.File;

public final class FilePickerLauncher
{
    public RunnerHolder callback;
    public PreferenceStore controller;
    public FileChooserDialog chooser;

    public final void showFilePicker(Activity activity)
    {
        chooser = new FileChooserDialog(activity);

        // These extensions are handed to the chooser's ExtensionFilter.
        String[] extensions = { "srt", "ass", "scc", "stl", "ttml" };

        chooser.showChooseButton = false;
        chooser.fileFilter = new ExtensionFilter(extensions);

        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String publicDirectoryPath = publicDirectory.getAbsolutePath();

        if(publicDirectoryPath != null)
        {
            chooser.currentDirectory = new File(publicDirectoryPath);
        }
        else {
            chooser.currentDirectory = new File(FileUtils.getStoragePath(chooser.context, false));
        }

        // If the start path is not a directory its parent is used; a null parent falls through to
        // the storage path below.
        if (! chooser.currentDirectory.isDirectory()) {
            chooser.currentDirectory = chooser.currentDirectory.getParentFile();
        }

        if (chooser.currentDirectory == null) {
            chooser.currentDirectory = new File(FileUtils.getStoragePath(chooser.context, false));
        }

        chooser.selectedListener = new ChunkListener(this, 12);
        chooser.build();

        if (chooser.dialog == null || chooser.fileList == null) {
            chooser.build();
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23)
        {
            chooser.showDialog();
        }
        else {
            if (chooser.permissionCallback == null) {
                // The callback is created only when missing, so one already set on the chooser is
                // kept.
                chooser.permissionCallback = new PermissionCallback(chooser);
            }

            String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE" };
            Context context = chooser.context;
            PermissionCallback handler = chooser.permissionCallback;

            if (sdkInt >= 23)
            {
                // Register the handler under a random request code and let the permission activity ask for it
                int requestCode = PermissionsUtil.random.nextInt(1024);
                // Codes range from 0 to 1023, and the same code is sent in the REQUEST_CODE extra,
                // so PermissionActivity receives the key under which the handler is stored.
                PermissionsUtil.listeners.put(requestCode, handler);
                context.startActivity(new Intent(context, PermissionActivity.class).addFlags(65536)
                        .putExtra("PERMISSIONS", permissions).putExtra("REQUEST_CODE", requestCode));
            }
            else if (handler != null) {
                handler.onPermissionsGranted(permissions);
            }
        }
    }
}
