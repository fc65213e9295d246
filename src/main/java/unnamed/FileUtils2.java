package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public final class FileUtils2 {
    public static Uri getUriForFile(File file) {
        // Before API 24 a file URI is used directly; later the FileProvider with authority package
        // name plus ".provider" is used.
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(App.instance, App.instance.getPackageName() + ".provider", file);
    }

    public static File getWallpaperFile(int index) {
        String name = FragmentVisibilityUtils.appendInt("wallpaper_", index);
        // Reading the field also initialises FileUtils.
        int mode = FileUtils.mode;
        return new File(ContextHolder2.getContext().getFilesDir(), name);
    }

    public static void openFile(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // FLAG_ACTIVITY_NEW_TASK, needed when starting from the application context.
        intent.addFlags(268435456);
        // FLAG_GRANT_READ_URI_PERMISSION, so the viewer can read the content URI.
        intent.addFlags(1);
        Uri uri = getUriForFile(file);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if(TextUtils.isEmpty(type)) {
            type = "*/*";
        }

        intent.setDataAndType(uri, type);
        App.instance.startActivity(intent);
    }

    public static void postTask(final AdData data) {
        App.execute(new TaskRunnable7(data, 5));
    }

    public static long sizeOf(File file) {
        // A null file counts as 0 bytes; directories are summed recursively over their listed
        // children.
        if(file == null) {
            return 0L;
        } else if(file.isDirectory()) {
            long size = 0L;

            for (File child : (List<File>) FileUtils.listFiles(file)) {
                size += sizeOf(child);
            }

            return size;
        } else {
            return file.length();
        }
    }
}
