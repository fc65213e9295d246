/*
 * Binds a SiteConfig into an UPDATE OR ABORT on Site, where a constraint conflict aborts the
 * statement and undoes its changes. Parameters 1 to 3 set key, searchable and changeable;
 * parameter 4 selects the row to change.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteUpdateAdapterAbort extends EntityDeletionOrUpdateAdapter<Object> {
    public SiteUpdateAdapterAbort(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `Site` SET `key` = ?,`searchable` = ?,`changeable` = ? WHERE `key` = ?";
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
        // Parameter 4 repeats the entity's key for the WHERE clause, so the row is found by its
        // own key and key is rewritten with the same value; a null key matches no row, since `key`
        // = NULL is never true.
        if (entity.getKey() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getKey());
        }
    }
}
