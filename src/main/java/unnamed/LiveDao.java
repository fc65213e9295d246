/*
 * Room data-access object for the Live table, whose rows hold a name plus boot and pass flags
 * stored as integers. Each write opens a database transaction that is marked successful only after
 * the adapter or inherited call returns, so an exception leaves it unmarked and endTransaction
 * rolls it back. findByName builds at most one entity from the first matching row.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LiveDao extends SourceProvider {
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so inserting an existing name writes nothing and SQLite reports -1
   * instead of a row id.
   */
  public final LiveInsertAdapter __insertionAdapterOfLive;

  public final LiveReplaceAdapter __replacementAdapterOfLive;

  public LiveDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLive = new LiveInsertAdapter(__db);
    this.__replacementAdapterOfLive = new LiveReplaceAdapter(__db);
    new LiveUpdateAdapter(__db);
  }

  @Override
  public Long insertAndReturnId(final Object obj) {
    final EmptyResult live = (EmptyResult) obj;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfLive.insertAndReturnId(live);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Object obj) {
    final EmptyResult live = (EmptyResult) obj;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row whose name matches; when no row has that name, nothing changes.
      __replacementAdapterOfLive.handle(live);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited implementation inside a single transaction.
  @Override
  public void insertOrUpdate(final Object obj) {
    final EmptyResult live = (EmptyResult) obj;
    // Whatever the inherited method writes commits or rolls back together in this one transaction.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(live);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EmptyResult findByName(final String mId) {
    // The 1 is the argument count; a null name binds SQL NULL, and since name = NULL never
    // matches, that lookup returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Live WHERE name = ?", 1);
    int _argIndex = 1;
    if (mId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name and throw if a column is missing from the result.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "boot");
      final int _cursorIndexOfPass = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
      final EmptyResult _result;
      // Only the first row is read; an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpBoot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBoot);
        // Flags come back as integers; any nonzero value counts as true.
        _tmpBoot = _tmp != 0;
        final boolean _tmpPass;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPass);
        _tmpPass = _tmp_1 != 0;
        _result = new EmptyResult();
        _result.setName(_tmpName);
        _result.setBoot(_tmpBoot);
        _result.setPass(_tmpPass);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws, closing the cursor and handing the statement back to Room.
      _cursor.close();
      _statement.release();
    }
  }
}
