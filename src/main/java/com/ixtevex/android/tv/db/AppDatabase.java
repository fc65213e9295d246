/*
 * A singleton Room database named "tv", built lazily on the first get() and allowed to run queries
 * on the main thread. close() drops the singleton, so the next get() builds a fresh instance over
 * whatever file is then on disk. Static helpers report the time of the backup file and the total
 * size of the cache directory. The abstract DAO getters are implemented by AppDatabase_Impl.
 */
package com.ixtevex.android.tv.db;

import android.text.format.Formatter;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ConfigDao;
import unnamed.FileUtils;
import unnamed.HistoryDao;
import unnamed.KeepDao;
import unnamed.LiveDao;
import unnamed.SiteDao;
import unnamed.TrackDaoImpl;

/**
 * The app's Room database, file "tv" (BackupRestoreTask copies it with its -wal and -shm files).
 * There is no annotation processing in this build: AppDatabase_Impl, which Room's builder loads by
 * name, holds what the processor would generate (the schema of Site, Live, Track, Config, Keep and History).
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "tv";
    public static final int VERSION = 1;

    /**
     * Declared volatile so the double-checked locking in get hands other threads a fully built
     * instance.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // allowMainThreadQueries keeps Room's thread check from throwing when the DAOs
                    // run on the UI thread; App.context must already be set by App.onCreate.
                    instance = Room.databaseBuilder(App.context, AppDatabase.class, NAME).allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    /**
     * Once closed (as the restore does), the database is built again at the next get, so that it opens
     * the restored file. Until then every caller shares this one, also before its first open.
     */
    @Override
    public void close() {
        // Dropped first, so that no get hands out the database while it closes.
        synchronized (AppDatabase.class) {
            // Clears the field only when it still refers to this database; closing an older
            // instance leaves a newer one in place.
            if (instance == this) instance = null;
        }
        // The actual close runs outside the lock, so get() callers are not blocked while it runs.
        super.close();
    }

    public static AppDatabase getInstance() {
        return get();
    }

    /**
     * The backup copy of the database file, offered for restore when it exists.
     */
    public static File getDatabaseFile() {
        return new File(FileUtils.getBackupDir(), NAME);
    }

    /**
     * Time of the last backup, or an empty text when there is none.
     */
    public static String getBackupText() {
        File file = getDatabaseFile();
        // A missing backup returns an empty text rather than a date, so callers can test it with
        // isEmpty.
        if (!file.exists()) return "";
        // Minute precision, formatted in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    public static String getCacheSize() {
        // Converts the byte total into a short, human-readable size text.
        return Formatter.formatFileSize(App.context, sizeOf(App.context.getCacheDir()));
    }

    private static long sizeOf(File file) {
        // A null or missing path counts as 0, so a file that disappears during the walk does not
        // fail the sum.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, and such a directory adds nothing;
        // the recursion goes as deep as the directory tree.
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    public abstract SiteDao getSiteDao();

    public abstract LiveDao getLiveDao();

    public abstract TrackDaoImpl getTrackDao();

    public abstract ConfigDao getConfigDao();

    public abstract KeepDao getKeepDao();

    public abstract HistoryDao getHistoryDao();

    /**
     * The kept entries that live channels are looked up in by url (type 1 rows of Keep).
     */
    public KeepDao liveDao() {
        // Returns the Keep DAO, the same object as getKeepDao, not the one from getLiveDao.
        return getKeepDao();
    }
}
