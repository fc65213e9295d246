/*
 * Binds the same four parameters as LiveReplaceAdapter but for UPDATE OR ABORT, so a constraint
 * conflict aborts the statement and throws instead of replacing a row.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LiveUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public LiveUpdateAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `Live` SET `name` = ?,`boot` = ?,`pass` = ? WHERE `name` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object obj) {
    final EmptyResult object = (EmptyResult) obj;
    if (object.getName() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, object.getName());
    }
    final int _tmp;
    _tmp = object.isBoot() ? 1 : 0;
    stmt.bindLong(2, _tmp);
    final int _tmp_1;
    _tmp_1 = object.isPass() ? 1 : 0;
    stmt.bindLong(3, _tmp_1);
    // The name is bound again as the WHERE key; with a null name no row matches and nothing is
    // updated.
    if (object.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, object.getName());
    }
  }
}
