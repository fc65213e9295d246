package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.obsez.android.lib.filechooser.permissions.PermissionActivity;

import java.io.File;

public final class FilePickerLauncher
{
    public RunnerHolder callback;
    public PreferenceStore controller;
    public FileChooserDialog chooser;

    public final void showFilePicker(Activity activity)
    {
        // A new chooser is built on every call, replacing any earlier one.
        chooser = new FileChooserDialog(activity);

        String[] extensions = { "srt", "ass", "scc", "stl", "ttml" };

        chooser.ensure = false;
        // Only subtitle files with these extensions are listed.
        chooser.invoke = new ExtensionFilter(extensions);

        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String publicDirectoryPath = publicDirectory.getAbsolutePath();

        if(publicDirectoryPath != null)
        {
            chooser.startDir = new File(publicDirectoryPath);
        }
        else {
            chooser.startDir = new File(StorageUtils.getRootPath(chooser.context, false));
        }

        // A start path that is not a directory falls back to its parent, which may be null.
        if (! chooser.startDir.isDirectory()) {
            chooser.startDir = chooser.startDir.getParentFile();
        }

        // A null parent falls back to the storage root.
        if (chooser.startDir == null) {
            chooser.startDir = new File(StorageUtils.getRootPath(chooser.context, false));
        }

        chooser.bridge = new ChunkListener(this, 12);
        chooser.build();

        // Builds a second time when the first build left no dialog or list view.
        if (chooser.dialog == null || chooser.fileListView == null) {
            chooser.build();
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 storage permission is granted at install time, so the picker is shown at
        // once.
        if (sdkInt < 23)
        {
            chooser.show();
        }
        else {
            if (chooser.strict == null) {
                chooser.strict = new PermissionHandler(chooser);
            }

            String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE" };
            Context context = chooser.context;
            PermissionHandler handler = chooser.strict;

            // Always true in this branch, so the else part is never reached.
            if (sdkInt >= 23)
            {
                // Register the handler under a random request code and let the permission activity ask for it
                int requestCode = com.obsez.android.lib.filechooser.permissions.do_.if__3.nextInt(1024);
                com.obsez.android.lib.filechooser.permissions.do_.do__4.put(requestCode, handler);
                context.startActivity(new Intent(context, PermissionActivity.class).addFlags(65536)
                        .putExtra("PERMISSIONS", permissions).putExtra("REQUEST_CODE", requestCode));
            }
            else if (handler != null) {
                handler.onPermissionsGranted(permissions);
            }
        }
    }
}
