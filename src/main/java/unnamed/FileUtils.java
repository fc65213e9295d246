/*
 * Static helpers with no mutable state. Folder helpers resolve through ContextHolder2's context or
 * shared storage. copy, write and readText close the streams they open or are given and print
 * failures instead of throwing them. The grid getters read PreferenceUtils with fixed defaults.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.fsttaf.viq.R;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * File helpers: the app's cache and backup folders, copying, reading and writing whole files,
 * storage roots for the file chooser; plus grid column settings, style attribute sets and a few
 * media and script helpers.
 */
public final class FileUtils {
    // Callers read these only to make sure this class is initialised.
    public static final int classInit = 0;
    public static final int mode = 0;

    /** The four-byte start code that precedes each NAL unit in an Annex B stream. */
    public static final byte[] startCode = {0, 0, 0, 1};

    /**
     * References to the generated R.styleable arrays, not copies of them.
     */
    public static final int[] CALENDAR_ITEM_STYLE = R.styleable.MaterialCalendarItem;
    public static final int[] styleable = R.styleable.MaterialCalendar;
    public static final int[] shapeAppearanceAttrs = R.styleable.MaterialShape;
    public static final int[] handler = R.styleable.ShapeAppearance;

    /**
     * Throws IllegalArgumentException carrying the message when expression is false; true does
     * nothing.
     */
    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /** A list holding just the element. */
    public static List<Object> render(Object element) {
        // Immutable with exactly one element: add or remove throws UnsupportedOperationException.
        return Collections.singletonList(element);
    }

    /** The RFC 6381 codec string of an H.264 stream, such as "avc1.64001F". */
    public static String buildCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        // Each value prints as two upper-case hex digits: 66, 192, 30 give "avc1.42C01E". A value
        // above 255 prints more digits.
        return String.format(Locale.US, "avc1.%02X%02X%02X", profileIdc, constraintFlags, levelIdc);
    }

    /** A script object with the map's entries as properties; map values become nested objects. */
    public static JSObject toJsObject(QuickJSContext context, Map<?, ?> map) {
        JSObject object = context.createNewJSObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            // Nested maps become nested objects at any depth, one recursive call per level.
            if (value instanceof Map) {
                value = toJsObject(context, (Map<?, ?>) value);
            }
            // Keys pass through String.valueOf, so key 1 and key "1" set the same property and the
            // later one wins; a null key becomes "null".
            context.setProperty(object, String.valueOf(entry.getKey()), value);
        }
        return object;
    }

    // ---- folders ----

    public static File getCacheDir() {
        // The app's internal cache folder; cacheRoot and cacheFile build on it.
        return ContextHolder2.getContext().getCacheDir();
    }

    public static File cacheRoot() {
        return getCacheDir();
    }

    public static File cacheFile(String name) {
        // name may contain subfolders, which are not created here.
        return new File(cacheRoot(), name);
    }

    /** The backup folder on shared storage, so backups outlive clearing the app's data. */
    public static File getBackupDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "tv" + File.separator + "backup");
        // The File is returned whether or not mkdirs succeeded; the path is the shared storage
        // root followed by tv/backup.
        dir.mkdirs();
        return dir;
    }

    /** The file of a path or "file://" URL. */
    public static File getFile(String path) {
        return new File(path.startsWith("file://") ? path.substring(7) : path);
    }

    /** The children of a folder; empty for a file or an unreadable folder. */
    public static List<File> listFiles(File dir) {
        // listFiles gives null for a non-directory or on an I/O error; the new ArrayList lets
        // callers sort or add to the result.
        File[] files = dir.listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(files));
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static void clearDir(File dir) {
        // Subfolders are emptied first because File.delete cannot remove a folder that still has
        // content.
        for (File child : listFiles(dir)) {
            if (child.isDirectory()) {
                clearDir(child);
            }
            child.delete();
        }
    }

    /** The file chooser's row order within directories and within files: by name, ignoring case. */
    public static final Comparator<File> FILE_COMPARATOR = (first, second) -> first.getName().compareToIgnoreCase(second.getName());

    /**
     * The root of a storage volume: the first removable one when removable is true, else the
     * first built-in one. The primary shared storage stands in when no volume matches.
     */
    public static String getStoragePath(Context context, boolean removable) {
        // Volumes are tried in the order StorageManager lists them; StorageVolume.getDirectory
        // exists only from API 30 on.
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (manager != null) {
            for (StorageVolume volume : manager.getStorageVolumes()) {
                File directory = volume.getDirectory();
                // A volume whose directory is null is passed over.
                if (volume.isRemovable() == removable && directory != null) {
                    return directory.getAbsolutePath();
                }
            }
        }
        // Used both when no volume matches and when the system gives no StorageManager.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    // ---- reading and writing ----

    /** Copies source to target, creating target's folder; a failure is printed. */
    public static void copy(File source, File target) {
        try {
            // The stream opened here is closed by the stream overload. A missing source throws
            // FileNotFoundException, an IOException, and lands in the catch.
            copy(new FileInputStream(source), target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the stream into target and closes it; a failure is printed. */
    public static void copy(InputStream in, File target) {
        File parent = target.getParentFile();
        if (parent != null) {
            // FileOutputStream does not create folders, so the parent is made first; an existing
            // one is fine.
            parent.mkdirs();
        }
        // Both streams close even on failure; a failure partway through leaves target partly
        // written.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream; a return of 0 just loops again.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file chooser's paste: nothing can be copied or cut in it, so there is never anything to
     * put into the chosen folder.
     */
    public static void paste(File target) throws IOException {
        throw new IOException("Nothing to paste into " + target.getName());
    }

    /** Replaces the file's content with data, creating its folder; a failure is printed. */
    public static void write(File file, byte[] data) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file first, so no old content longer than data is
        // left behind.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeBytes(File file, byte[] data) {
        write(file, data);
    }

    /** The whole stream as UTF-8 text; the stream is closed. A failure gives the text read so far. */
    public static String readText(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding happens once at the end, so a multi-byte character split across two reads still
        // decodes whole; malformed bytes become the replacement character U+FFFD.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The text of the file at a path or "file://" URL; "" when it cannot be read. */
    public static String readString(String path) {
        try {
            // A missing file throws FileNotFoundException, caught below to give "". Errors while
            // reading are caught inside readText, which returns partial text instead.
            return readText(new FileInputStream(getFile(path)));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---- grid settings ----

    /** The number of columns of the poster grids. */
    public static int getColumns() {
        // 5 when no value is stored.
        return PreferenceUtils.getInt2("columns", 5);
    }

    /**
     * getColumnCount and getSpanCount return the same value as getColumns under other names.
     */
    public static int getColumnCount() {
        return getColumns();
    }

    public static int getSpanCount() {
        return getColumns();
    }

    /** The widest an episode button's text may grow, in ems. */
    public static int getMaxEms() {
        // 12 when no value is stored.
        return PreferenceUtils.getInt2("episode_max_ems", 12);
    }
}
