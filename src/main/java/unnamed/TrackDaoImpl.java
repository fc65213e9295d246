/*
 * Room data access for the Track table, keyed by the key column. update, deleteByKey and
 * insertTrack each run one statement inside their own transaction: update through the
 * update-or-replace adapter, insertTrack through the insert-or-replace adapter, deleteByKey
 * through a shared delete statement. findByKey maps matching rows back into Track objects. Every
 * entry point asserts that it is not inside a suspending transaction before touching the database.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TrackDaoImpl extends ItemSource {

    public final RoomDatabase database;
    public final TrackDeleteAdapter deleteAdapter;
    public final TrackInsertOrReplaceAdapter insertOrReplaceAdapter;
    public final TrackUpdateOrReplaceAdapter updateAdapter;

    /**
     * All four adapters compile their SQL against the same database. Only three are kept in
     * fields.
     */
    public TrackDaoImpl(RoomDatabase database) {
        this.database = database;
        new TrackInsertAdapter(database);
        insertOrReplaceAdapter = new TrackInsertOrReplaceAdapter(database);
        updateAdapter = new TrackUpdateOrReplaceAdapter(database);
        new TrackUpdateOrAbortAdapter(database);
        deleteAdapter = new TrackDeleteAdapter(database);
    }

    @Override
    public final void update(Object o) {
        Track track = (Track) o;
        database.assertNotSuspendingTransaction();
        // Marking the transaction successful before endTransaction commits the change. An
        // exception from handle skips that mark, so the change is rolled back.
        database.beginTransaction();
        try {
            updateAdapter.handle(track);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteByKey(String key) {
        database.assertNotSuspendingTransaction();
        // The shared statement is reused between calls and must be released. The outer finally
        // returns it even when the delete throws.
        SupportSQLiteStatement stmt = deleteAdapter.acquire();
        if (key == null) {
            // A null key is bound as SQL NULL. Since "key = NULL" never evaluates true, nothing is
            // deleted.
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, key);
        }
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAdapter.release(stmt);
        }
    }

    @Override
    public final List<Track> findByKey(String key) {
        // Takes a pooled query with one argument slot. It is released in the finally below after
        // the cursor closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Track WHERE `key` = ?", 1);
        if (key == null) {
            // As with delete, a null key matches no rows, so the result is an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Track> list;
        try {
            // Column positions are looked up once by name, so rows are read without depending on
            // SELECT * column order.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            int groupIndex = CursorUtil.getColumnIndex(cursor, "group");
            int trackIndex = CursorUtil.getColumnIndex(cursor, "track");
            int playerIndex = CursorUtil.getColumnIndex(cursor, "player");
            int keyIndex = CursorUtil.getColumnIndex(cursor, "key");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int selectedIndex = CursorUtil.getColumnIndex(cursor, "selected");
            int adaptiveIndex = CursorUtil.getColumnIndex(cursor, "adaptive");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int type = cursor.getInt(typeIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // type and name go through the constructor, and the remaining columns are set on
                // the fields afterwards.
                Track track = new Track(type, name);
                track.id = cursor.getInt(idIndex);
                track.group = cursor.getInt(groupIndex);
                track.track = cursor.getInt(trackIndex);
                track.player = cursor.getInt(playerIndex);
                track.key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                // Booleans are stored as integers, and any non-zero value reads as true.
                track.selected = cursor.getInt(selectedIndex) != 0;
                track.adaptive = cursor.getInt(adaptiveIndex) != 0;
                list.add(track);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final Long insertTrack(Track track) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        Long id;
        try {
            // The row id comes back from the insert-or-replace adapter inside the transaction. It
            // is returned only after the transaction ends.
            id = insertOrReplaceAdapter.insertAndReturnId(track);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public final Long insertAndReturnId(Object o) {
        // Untyped entry point. A non-Track argument fails with ClassCastException.
        return insertTrack((Track) o);
    }
}
