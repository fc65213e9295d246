/*
 * Reads and writes History rows through a RoomDatabase with hand-written statements. Inserts use
 * INSERT OR REPLACE, so a row that conflicts on a key is overwritten. The insert and each delete
 * run in their own transaction. Both queries share one cursor-to-record mapper. Every entry point
 * first asserts it is not inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the History table ({@link HistoryRecord} rows, keyed by config id and key),
 * written the way Room generates its DAOs.
 */
public final class HistoryDao {
    public final RoomDatabase database;
    /**
     * The insert statement is prepared by the adapter and reused across every insertOrUpdate call.
     */
    public final EntityInsertionAdapter<HistoryRecord> replaceAdapter;

    public HistoryDao(final RoomDatabase database) {
        this.database = database;
        this.replaceAdapter = new EntityInsertionAdapter<HistoryRecord>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the 1-based indices used in bind: key is 1, cid is
                // 2, and so on through scale at 17.
                return "INSERT OR REPLACE INTO `History` (`key`,`cid`,`vodName`,`vodPic`,`vodFlag`,`vodRemarks`,`episodeUrl`,`revSort`,`revPlay`,`createTime`,`opening`,`ending`,`position`,`duration`,`speed`,`player`,`scale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final HistoryRecord item) {
                // Strings go through bindText so that null becomes SQL NULL instead of reaching
                // bindString.
                bindText(stmt, 1, item.key);
                stmt.bindLong(2, item.cid);
                bindText(stmt, 3, item.vodName);
                bindText(stmt, 4, item.vodPic);
                bindText(stmt, 5, item.vodFlag);
                bindText(stmt, 6, item.vodRemarks);
                bindText(stmt, 7, item.episodeUrl);
                // Booleans are stored as 1 or 0, and query reads any non-zero value back as true.
                stmt.bindLong(8, item.revSort ? 1 : 0);
                stmt.bindLong(9, item.revPlay ? 1 : 0);
                stmt.bindLong(10, item.createTime);
                stmt.bindLong(11, item.opening);
                stmt.bindLong(12, item.ending);
                stmt.bindLong(13, item.position);
                stmt.bindLong(14, item.duration);
                // speed is widened to double for storage and read back with getFloat.
                stmt.bindDouble(15, item.speed);
                stmt.bindLong(16, item.player);
                stmt.bindLong(17, item.scale);
            }
        };
    }

    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index);
        else stmt.bindString(index, value);
    }

    public void insertOrUpdate(final HistoryRecord item) {
        // This throws if it is called while a suspending Room transaction is open, so blocking
        // work stays out of one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if insert does not throw. endTransaction
            // then commits, or rolls back after an exception.
            replaceAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Deletes every record of a config id. */
    public void delete(final int cid) {
        database.assertNotSuspendingTransaction();
        // A new statement is compiled on every call. A cid with no rows deletes nothing and does
        // not fail.
        final SupportSQLiteStatement stmt = database.compileStatement("DELETE FROM History WHERE cid = ?");
        stmt.bindLong(1, cid);
        updateDelete(stmt);
    }

    /** Deletes the record of a key in a config id. */
    public void delete(final int cid, final String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = database.compileStatement("DELETE FROM History WHERE cid = ? AND `key` = ?");
        stmt.bindLong(1, cid);
        // A null key binds NULL, and key = NULL matches no row, so nothing is deleted.
        bindText(stmt, 2, key);
        updateDelete(stmt);
    }

    private void updateDelete(final SupportSQLiteStatement stmt) {
        database.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is not used.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public HistoryRecord find(final int cid, final String key) {
        // acquire takes a pooled query object sized for 2 arguments, and query releases it back in
        // its finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE cid = ? AND `key` = ?", 2);
        query.bindLong(1, cid);
        // A null key binds NULL, which equals no row, so find then returns null.
        if (key == null) query.bindNull(2);
        else query.bindString(2, key);
        List<HistoryRecord> list = query(query);
        // If several rows match, the first row the cursor yields is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<HistoryRecord> findAll(final int cid) {
        // Rows come newest first by createTime. Rows with equal times have no defined order among
        // themselves.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE cid = ? ORDER BY createTime DESC", 1);
        query.bindLong(1, cid);
        return query(query);
    }

    private List<HistoryRecord> query(final RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // false asks for the cursor not to be copied into memory, and null means no cancellation
        // signal.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indices are looked up once by name, so the order of SELECT * does not matter.
            // A missing column throws before any row is read.
            final int key = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            final int vodName = CursorUtil.getColumnIndexOrThrow(cursor, "vodName");
            final int vodPic = CursorUtil.getColumnIndexOrThrow(cursor, "vodPic");
            final int vodFlag = CursorUtil.getColumnIndexOrThrow(cursor, "vodFlag");
            final int vodRemarks = CursorUtil.getColumnIndexOrThrow(cursor, "vodRemarks");
            final int episodeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "episodeUrl");
            final int revSort = CursorUtil.getColumnIndexOrThrow(cursor, "revSort");
            final int revPlay = CursorUtil.getColumnIndexOrThrow(cursor, "revPlay");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int opening = CursorUtil.getColumnIndexOrThrow(cursor, "opening");
            final int ending = CursorUtil.getColumnIndexOrThrow(cursor, "ending");
            final int position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int speed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            final int player = CursorUtil.getColumnIndexOrThrow(cursor, "player");
            final int scale = CursorUtil.getColumnIndexOrThrow(cursor, "scale");
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            final List<HistoryRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final HistoryRecord item = new HistoryRecord();
                // Text columns that are NULL in the table are kept as null in the record.
                item.key = cursor.isNull(key) ? null : cursor.getString(key);
                item.cid = cursor.getInt(cid);
                item.vodName = cursor.isNull(vodName) ? null : cursor.getString(vodName);
                item.vodPic = cursor.isNull(vodPic) ? null : cursor.getString(vodPic);
                item.vodFlag = cursor.isNull(vodFlag) ? null : cursor.getString(vodFlag);
                item.vodRemarks = cursor.isNull(vodRemarks) ? null : cursor.getString(vodRemarks);
                item.episodeUrl = cursor.isNull(episodeUrl) ? null : cursor.getString(episodeUrl);
                item.revSort = cursor.getInt(revSort) != 0;
                item.revPlay = cursor.getInt(revPlay) != 0;
                item.createTime = cursor.getLong(createTime);
                item.opening = cursor.getLong(opening);
                item.ending = cursor.getLong(ending);
                item.position = cursor.getLong(position);
                item.duration = cursor.getLong(duration);
                item.speed = cursor.getFloat(speed);
                item.player = cursor.getInt(player);
                item.scale = cursor.getInt(scale);
                list.add(item);
            }
            return list;
        } finally {
            // The cursor is closed and the query released even when mapping throws, which returns
            // the query object to its pool.
            cursor.close();
            query.release();
        }
    }
}
