/*
 * Binds an entity's name and two flags into Room's INSERT OR IGNORE statement for the Live table,
 * storing each flag as 1 or 0; a null name binds SQL NULL.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LiveInsertAdapter extends EntityInsertionAdapter<Object> {
  public LiveInsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE skips a row that would break a constraint instead of failing the insert.
    return "INSERT OR IGNORE INTO `Live` (`name`,`boot`,`pass`) VALUES (?,?,?)";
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
  }
}
