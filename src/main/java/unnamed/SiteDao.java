/*
 * Room data access for the Site table, mapping SiteConfig to rows with a text key and nullable
 * integer searchable and changeable columns. update and insertAndReturnId each run one adapter
 * statement inside their own transaction, insertOrUpdate wraps the inherited insertOrUpdate in a
 * transaction, and find reads a single row by key. Writes go through adapters built on the shared
 * RoomDatabase in the constructor.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SiteDao extends BaseDao {
    public final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE, so inserting a key that already exists skips the row instead of
     * failing.
     */
    public final SiteInsertAdapter insertAdapter;

    /**
     * Uses UPDATE OR REPLACE matched on the entity's own key.
     */
    public final SiteUpdateAdapterReplace updateAdapter;

    public SiteDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SiteInsertAdapter(database);
        this.updateAdapter = new SiteUpdateAdapterReplace(database);
        new SiteUpdateAdapterAbort(database);
    }

    @Override
    public final void update(final Object obj) {
        final SiteConfig data = (SiteConfig) obj;
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(data);
            // Marked successful only if handle returned normally; endTransaction in finally then
            // commits, or rolls back after an exception.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Long insertAndReturnId(final Object obj) {
        final SiteConfig data = (SiteConfig) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Long _result = this.insertAdapter.insertAndReturnId(data);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertOrUpdate(final Object obj) {
        final SiteConfig instance = (SiteConfig) obj;
        // Whatever the inherited insertOrUpdate writes commits or rolls back as one unit.
        this.database.beginTransaction();
        try {
            super.insertOrUpdate(instance);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final SiteConfig find(final String key) {
        final String _sql = "SELECT * FROM Site WHERE `key` = ?";
        // Pooled statement sized for one argument; it must be released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and `key` = NULL is never true in SQL, so find(null) always
        // returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
            final int _cursorIndexOfSearchable = CursorUtil.getColumnIndex(_cursor, "searchable");
            final int _cursorIndexOfChangeable = CursorUtil.getColumnIndex(_cursor, "changeable");
            final SiteConfig _result;
            // Only the first matching row is read; no match gives null.
            if (_cursor.moveToFirst()) {
                _result = new SiteConfig();
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.setKey(_tmpKey);
                final Integer _tmpSearchable;
                // The isNull checks keep SQL NULL as a null Integer instead of reading it as 0.
                if (_cursor.isNull(_cursorIndexOfSearchable)) {
                    _tmpSearchable = null;
                } else {
                    _tmpSearchable = _cursor.getInt(_cursorIndexOfSearchable);
                }
                _result.setSearchableValue(_tmpSearchable);
                final Integer _tmpChangeable;
                if (_cursor.isNull(_cursorIndexOfChangeable)) {
                    _tmpChangeable = null;
                } else {
                    _tmpChangeable = _cursor.getInt(_cursorIndexOfChangeable);
                }
                _result.setChangeableValue(_tmpChangeable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Close and release run even if mapping throws, returning the statement to Room's
            // pool.
            _cursor.close();
            _statement.release();
        }
    }
}
