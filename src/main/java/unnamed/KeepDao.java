/*
 * Wraps the Keep table in four operations built on Room's runtime classes. Inserts replace a
 * clashing row, reads map rows through one shared cursor loop, and delete by url reuses one
 * compiled statement. Every method first asserts that no suspending transaction is open. Each
 * write runs in its own transaction.
 */
package unnamed;

import android.database.Cursor;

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
 * Data access for the Keep table ({@link ListUtils} rows: kept videos by key, kept live channels,
 * type 1, by url), written the way Room generates its DAOs. A missing key or url is stored as "",
 * so that the pair (type, key, url) identifies a row.
 */
public final class KeepDao {
    public final RoomDatabase database;
    /**
     * INSERT OR REPLACE: a row clashing on a unique or primary key is replaced, so keeping the
     * same entry again overwrites it.
     */
    public final EntityInsertionAdapter<ListUtils> replaceAdapter;
    /**
     * One compiled DELETE, shared across calls; every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement deleteByUrlStatement;

    public KeepDao(final RoomDatabase database) {
        this.database = database;
        this.replaceAdapter = new EntityInsertionAdapter<ListUtils>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Keep` (`key`,`url`,`type`,`name`,`remarks`,`pic`,`createTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ListUtils item) {
                // Never binds NULL here, so findByUrl(null) matches no row written by this
                // adapter.
                stmt.bindString(1, item.key == null ? "" : item.key);
                stmt.bindString(2, item.url == null ? "" : item.url);
                stmt.bindLong(3, item.type);
                HistoryDao.bindText(stmt, 4, item.name);
                HistoryDao.bindText(stmt, 5, item.remarks);
                HistoryDao.bindText(stmt, 6, item.pic);
                // createTime is the column getAll sorts on.
                stmt.bindLong(7, item.createTime);
            }
        };
        this.deleteByUrlStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Keep WHERE url = ?";
            }
        };
    }

    public void insertOrUpdate(final ListUtils item) {
        database.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls back, so an insert that throws
        // leaves the table unchanged.
        database.beginTransaction();
        try {
            replaceAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Every kept entry, latest first. */
    public List<ListUtils> getAll() {
        // 0 arguments: the query has no bound parameters.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM Keep ORDER BY createTime DESC", 0));
    }

    public ListUtils findByUrl(final String url) {
        // LIMIT 1 with no ORDER BY: when several rows share a url, which one comes back is not
        // fixed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Keep WHERE url = ? LIMIT 1", 1);
        // A null url binds NULL, and in SQL "url = NULL" matches no row, so the result is then
        // null.
        if (url == null) query.bindNull(1);
        else query.bindString(1, url);
        List<ListUtils> list = query(query);
        // No match gives null, not an empty entry.
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteByUrl(final String url) {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and given back in the
        // finally block below.
        final SupportSQLiteStatement stmt = deleteByUrlStatement.acquire();
        if (url == null) stmt.bindNull(1);
        else stmt.bindString(1, url);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, so the shared statement is returned even when the delete
            // throws.
            deleteByUrlStatement.release(stmt);
        }
    }

    private List<ListUtils> query(final RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // The cursor is read in place, without a copy and with no cancellation signal.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indices are found by name once, before the loop; a missing column throws
            // IllegalArgumentException.
            final int key = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            final int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int remarks = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
            final int pic = CursorUtil.getColumnIndexOrThrow(cursor, "pic");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            // Sized to the row count, so the list does not grow while filling.
            final List<ListUtils> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final ListUtils item = new ListUtils();
                // key and url are read without a null check, as rows written here always hold at
                // least "".
                item.key = cursor.getString(key);
                item.url = cursor.getString(url);
                item.type = cursor.getInt(type);
                // The nullable columns are checked first, so a stored NULL stays null.
                item.name = cursor.isNull(name) ? null : cursor.getString(name);
                item.remarks = cursor.isNull(remarks) ? null : cursor.getString(remarks);
                item.pic = cursor.isNull(pic) ? null : cursor.getString(pic);
                item.createTime = cursor.getLong(createTime);
                list.add(item);
            }
            return list;
        } finally {
            // The cursor is closed and the query returned to Room's pool even on error; neither
            // may be used after this.
            cursor.close();
            query.release();
        }
    }
}
