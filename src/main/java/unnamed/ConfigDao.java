/*
 * Maps CrashLog objects to and from the Config table. Writes go through Room adapters or shared
 * statements, each wrapped in an explicit transaction. Reads go through one private helper that
 * turns every cursor row into a CrashLog. Delete statements are cached SharedSQLiteStatements,
 * acquired and released per call, while each read takes a pooled RoomSQLiteQuery and releases it
 * when done. Most public methods first assert they are not inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the Config table ({@link CrashLog} rows), written the way Room generates its DAOs:
 * each write runs in its own transaction, and every value is bound as a parameter.
 */
public final class ConfigDao extends SourceRegistry {
    /**
     * The database every statement is bound to; all transactions begin and end on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Object> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Object> updateAdapter;
    /**
     * Created once and reused; acquire hands out the compiled statement, which must be released
     * after each use.
     */
    public final SharedSQLiteStatement deleteById;
    public final SharedSQLiteStatement deleteByUrl;
    public final SharedSQLiteStatement deleteByUrlAndType;

    public ConfigDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. OR
                // IGNORE makes a conflicting insert skip the row and report -1 instead of
                // throwing.
                return "INSERT OR IGNORE INTO `Config` (`id`,`type`,`time`,`url`,`name`,`json`,`home`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                bindRow(stmt, (CrashLog) obj);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            public String createQuery() {
                // The eighth parameter is the WHERE id. OR REPLACE lets a row that would break a
                // uniqueness constraint replace the conflicting row.
                return "UPDATE OR REPLACE `Config` SET `id` = ?,`type` = ?,`time` = ?,`url` = ?,`name` = ?,`json` = ?,`home` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                CrashLog item = (CrashLog) obj;
                bindRow(stmt, item);
                // Binds the current id again for the WHERE clause, so the row is matched by the id
                // it already has.
                stmt.bindLong(8, item.id);
            }
        };
        this.deleteById = statement(database, "DELETE FROM Config WHERE id = ?");
        this.deleteByUrl = statement(database, "DELETE FROM Config WHERE url = ?");
        this.deleteByUrlAndType = statement(database, "DELETE FROM Config WHERE url = ? AND type = ?");
    }

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement, which compiles it on first acquire and reuses it
     * while it is not in use.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * Fills parameters 1 to 7 in column order, which the INSERT and the UPDATE list identically.
     */
    static void bindRow(SupportSQLiteStatement stmt, CrashLog item) {
        stmt.bindLong(1, item.id);
        stmt.bindLong(2, item.type);
        stmt.bindLong(3, item.time);
        bindText(stmt, 4, item.url);
        bindText(stmt, 5, item.name);
        bindText(stmt, 6, item.json);
        bindText(stmt, 7, item.home);
    }

    /**
     * Null strings go through bindNull, so a null field is stored as SQL NULL.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index);
        else stmt.bindString(index, value);
    }

    @Override
    public Long insertAndReturnId(Object obj) {
        // Fails fast if a suspending transaction is open, since this blocking write must not run
        // inside one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The new rowid, or -1 when OR IGNORE skipped the row.
            Long id = insertAdapter.insertAndReturnId(obj);
            database.setTransactionSuccessful();
            return id;
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls back, so a failed
            // insert leaves the table unchanged.
            database.endTransaction();
        }
    }

    @Override
    public void update(Object obj) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows updated, which is not used here; zero rows updated
            // still commits.
            updateAdapter.handle(obj);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(Object obj) {
        // The outer transaction makes whatever SourceRegistry.insertOrUpdate writes commit or roll
        // back as one unit; any transactions it opens nest inside this one.
        database.beginTransaction();
        try {
            super.insertOrUpdate(obj);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The row with this id, or null.
     */
    @Override
    public CrashLog getSource(int id) {
        // The 1 is the parameter count; acquire takes a pooled query sized for it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE id = ?", 1);
        query.bindLong(1, id);
        // If several rows match, the first is taken; an empty result gives null.
        List<CrashLog> list = query(query);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The rows of this type, last saved first.
     */
    @Override
    public List<CrashLog> getSourcesFrom(int type) {
        // time DESC puts the most recently saved row first; for example, rows saved at 100 and 200
        // come back as 200, then 100.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE type = ? ORDER BY time DESC", 1);
        query.bindLong(1, type);
        return query(query);
    }

    /**
     * The last saved row of this type, or null.
     */
    @Override
    public CrashLog getDefaultSource(int type) {
        // LIMIT 1 lets SQLite stop after the newest row; rows tied on time come back in no fixed
        // order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE type = ? ORDER BY time DESC LIMIT 1", 1);
        query.bindLong(1, type);
        List<CrashLog> list = query(query);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List getAllSources() {
        // No parameters, hence 0; returns every row of every type, newest first.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM Config ORDER BY time DESC", 0));
    }

    /**
     * Deletes the row with this id.
     */
    @Override
    public void selectSource(int id) {
        // The shared statement acquired here is released inside execute after it runs.
        SupportSQLiteStatement stmt = deleteById.acquire();
        stmt.bindLong(1, id);
        execute(deleteById, stmt);
    }

    /**
     * Deletes every row of this url.
     */
    @Override
    public void removeSource(String url) {
        SupportSQLiteStatement stmt = deleteByUrl.acquire();
        // A null url binds NULL, and url = NULL never matches in SQL, so nothing is deleted.
        bindText(stmt, 1, url);
        execute(deleteByUrl, stmt);
    }

    /**
     * Deletes the rows of this url and type.
     */
    @Override
    public void registerSource(String url, int type) {
        SupportSQLiteStatement stmt = deleteByUrlAndType.acquire();
        bindText(stmt, 1, url);
        stmt.bindLong(2, type);
        execute(deleteByUrlAndType, stmt);
    }

    /**
     * The row of this url and type, or null.
     */
    @Override
    public CrashLog findSource(String url, int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE url = ? AND type = ?", 2);
        // A null url binds NULL, and since url = NULL is never true, the method then returns null.
        if (url == null) query.bindNull(1);
        else query.bindString(1, url);
        query.bindLong(2, type);
        List<CrashLog> list = query(query);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs one shared write statement in its own transaction, then returns the statement to owner;
     * the outer finally releases it even when beginTransaction or the update throws.
     */
    private void execute(SharedSQLiteStatement owner, SupportSQLiteStatement stmt) {
        database.assertNotSuspendingTransaction();
        try {
            database.beginTransaction();
            try {
                // Returns the number of affected rows, which is not used here.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            owner.release(stmt);
        }
    }

    private List<CrashLog> query(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws
            // IllegalArgumentException rather than reading the wrong one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            int homeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home");
            // Sized to the row count, so the list never has to grow.
            List<CrashLog> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CrashLog item = new CrashLog();
                item.id = cursor.getInt(idIndex);
                item.type = cursor.getInt(typeIndex);
                item.time = cursor.getLong(timeIndex);
                // A NULL in a text column is mapped explicitly to a Java null.
                item.url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                item.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                item.json = cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex);
                item.home = cursor.isNull(homeIndex) ? null : cursor.getString(homeIndex);
                list.add(item);
            }
            return list;
        } finally {
            // The cursor is closed and the query released back to Room's pool even when mapping
            // throws; the query must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
