/*
 * Binds an entity into an UPDATE OR REPLACE for the Live table that rewrites name, boot and pass
 * in the row whose name equals the entity's name, flags stored as 1 or 0.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LiveReplaceAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public LiveReplaceAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE resolves a constraint conflict by deleting the conflicting row rather than
    // aborting.
    return "UPDATE OR REPLACE `Live` SET `name` = ?,`boot` = ?,`pass` = ? WHERE `name` = ?";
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
    // Parameter 4 is the WHERE key bound from the same name, so the name is never changed; a null
    // name matches no row.
    if (object.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, object.getName());
    }
  }
}
