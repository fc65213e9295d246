/*
 * Builds a framework SQLite open helper from each configuration it receives; every create call
 * returns a new helper.
 */
package unnamed;

/**
 * Passes the source's fields through to FrameworkSQLiteOpenHelper unchanged.
 */
public final class SnapshotStateFactory implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration source) {
    return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(source.context, source.name, source.callback, source.useNoBackupDirectory, source.allowDataLossOnRecovery);
  }
}
