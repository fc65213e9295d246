package unnamed;

public final class LiveUpdateAdapter extends EntityAdapter {
  public LiveUpdateAdapter(Database db) {
    super(db, 0);
  }

  @Override
  public final String createQuery() {
    // The row is matched by its current name in parameter 4. OR ABORT makes a constraint conflict
    // fail the statement.
    return "UPDATE OR ABORT `Live` SET `name` = ?,`boot` = ?,`pass` = ? WHERE `name` = ?";
  }

  @Override
  public final void bind(Versioned stmt, Object obj) {
    final ParserContext object = (ParserContext) obj;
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
    // Parameter 4 repeats the name. A null name binds NULL here and matches no row.
    if (object.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, object.getName());
    }
  }
}
