/*
 * Binds a SiteConfig into an UPDATE OR REPLACE on Site: if the new values clash with a unique
 * constraint, the clashing rows are deleted and the update goes ahead. Parameters 1 to 3 set key,
 * searchable and changeable, and parameter 4 picks the row.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteUpdateAdapterReplace extends EntityDeletionOrUpdateAdapter<Object> {
    public SiteUpdateAdapterReplace(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `Site` SET `key` = ?,`searchable` = ?,`changeable` = ? WHERE `key` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object obj) {
        final SiteConfig entity = (SiteConfig) obj;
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
        // The WHERE key is the same value bound at 1, so an update never moves a row to a
        // different key; with a null key nothing matches and nothing changes.
        if (entity.getKey() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getKey());
        }
    }
}
