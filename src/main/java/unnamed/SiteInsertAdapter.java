/*
 * Binds a SiteConfig into an INSERT OR IGNORE on Site, so a row whose key conflicts with an
 * existing one is skipped rather than raising an error. Parameters 1 to 3 take key, searchable and
 * changeable in that order, matching the column list in createQuery.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteInsertAdapter extends EntityInsertionAdapter<Object> {
    public SiteInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Site` (`key`,`searchable`,`changeable`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object obj) {
        final SiteConfig entity = (SiteConfig) obj;
        // Each null getter binds SQL NULL; non-null Integer values widen to long for bindLong.
        if (entity.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getKey());
        }
        if (entity.getSearchable() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getSearchable());
        }
        if (entity.getChangeable() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.getChangeable());
        }
    }
}
