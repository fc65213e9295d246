/*
 * Implements the database by hand. createOpenHelper wraps a RoomOpenHelper delegate that runs the
 * CREATE statements on a new file, drops every table in TABLES on a destructive reset, and on open
 * stores the database and starts the invalidation tracker. Schema validation always succeeds, so a
 * file with different columns opens without complaint, and errors appear only when a DAO's SQL
 * runs. Each DAO is created once per database object, using double-checked locking.
 */
package com.ixtevex.android.tv.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.ConfigDao;
import unnamed.HistoryDao;
import unnamed.KeepDao;
import unnamed.LiveDao;
import unnamed.SiteDao;
import unnamed.TrackDaoImpl;

/**
 * What Room's annotation processor would generate for AppDatabase (this build runs none): the open
 * helper that creates the schema the DAOs' SQL uses, the invalidation tracker over its tables, and
 * the DAO getters. Room's builder loads this class by the name AppDatabase_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Passed as both the identity hash and the legacy hash; RoomOpenHelper compares it with the
     * value stored in the file on each open, so change it whenever the schema changes.
     */
    static final String IDENTITY = "tv-schema-1";

    /**
     * Must list every table that CREATE makes, because dropAllTables, clearAllTables and the
     * invalidation tracker all iterate this array.
     */
    static final String[] TABLES = {"Site", "Live", "Track", "Config", "Keep", "History"};

    /**
     * Columns such as `key` and `group` are quoted because they are SQL keywords. Keep's primary
     * key is (type, key, url), so the same key can be kept once per type and url, and History's
     * key is (cid, key).
     */
    static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `Site` (`key` TEXT NOT NULL, `searchable` INTEGER, `changeable` INTEGER, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `Live` (`name` TEXT NOT NULL, `boot` INTEGER NOT NULL, `pass` INTEGER NOT NULL, PRIMARY KEY(`name`))",
            "CREATE TABLE IF NOT EXISTS `Track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `group` INTEGER NOT NULL, `track` INTEGER NOT NULL, `player` INTEGER NOT NULL, `key` TEXT, `name` TEXT, `selected` INTEGER NOT NULL, `adaptive` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `url` TEXT, `name` TEXT, `json` TEXT, `home` TEXT)",
            "CREATE TABLE IF NOT EXISTS `Keep` (`key` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `remarks` TEXT, `pic` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`type`, `key`, `url`))",
            "CREATE TABLE IF NOT EXISTS `History` (`key` TEXT NOT NULL, `cid` INTEGER NOT NULL, `vodName` TEXT, `vodPic` TEXT, `vodFlag` TEXT, `vodRemarks` TEXT, `episodeUrl` TEXT, `revSort` INTEGER NOT NULL, `revPlay` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `opening` INTEGER NOT NULL, `ending` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `speed` REAL NOT NULL, `player` INTEGER NOT NULL, `scale` INTEGER NOT NULL, PRIMARY KEY(`cid`, `key`))"
    };

    /**
     * Declared volatile so the double-checked getters below publish each DAO safely.
     */
    private volatile SiteDao siteDao;
    private volatile LiveDao liveDao;
    private volatile TrackDaoImpl trackDao;
    private volatile ConfigDao configDao;
    private volatile KeepDao keepDao;
    private volatile HistoryDao historyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the file is new; IF NOT EXISTS keeps it harmless if some tables
                // already exist.
                for (String sql : CREATE) db.execSQL(sql);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Table names are quoted the same way as in CREATE.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database on RoomDatabase's field and then starts tracking
                // table changes for observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid; no column check is made, so schema drift is
                // not caught here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY, IDENTITY);
        // Opens the configured file name through the configured factory, with the RoomOpenHelper
        // callback handling create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views; observers can watch any of
        // the names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room's thread check, which the builder's main-thread setting governs.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so either every table is emptied or none is.
            beginTransaction();
            for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction has ended: the checkpoint folds the WAL file back into
            // the main file, and the cursor is closed right away.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it runs only when no outer transaction is
            // open; it shrinks the file after the deletes.
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public SiteDao getSiteDao() {
        // The fast path takes no lock once the DAO exists; a database rebuilt after close() gets
        // new DAO objects.
        if (siteDao == null) {
            synchronized (this) {
                if (siteDao == null) siteDao = new SiteDao(this);
            }
        }
        return siteDao;
    }

    @Override
    public LiveDao getLiveDao() {
        if (liveDao == null) {
            synchronized (this) {
                // Same double-checked pattern as getSiteDao.
                if (liveDao == null) liveDao = new LiveDao(this);
            }
        }
        return liveDao;
    }

    @Override
    public TrackDaoImpl getTrackDao() {
        if (trackDao == null) {
            synchronized (this) {
                if (trackDao == null) trackDao = new TrackDaoImpl(this);
            }
        }
        return trackDao;
    }

    @Override
    public ConfigDao getConfigDao() {
        if (configDao == null) {
            synchronized (this) {
                if (configDao == null) configDao = new ConfigDao(this);
            }
        }
        return configDao;
    }

    @Override
    public KeepDao getKeepDao() {
        if (keepDao == null) {
            synchronized (this) {
                // Same pattern; AppDatabase.liveDao also returns this Keep DAO.
                if (keepDao == null) keepDao = new KeepDao(this);
            }
        }
        return keepDao;
    }

    @Override
    public HistoryDao getHistoryDao() {
        if (historyDao == null) {
            synchronized (this) {
                if (historyDao == null) historyDao = new HistoryDao(this);
            }
        }
        return historyDao;
    }
}
