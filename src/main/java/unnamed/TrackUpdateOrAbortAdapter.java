/*
 * Update adapter that writes all nine Track columns into the row with the same id. Under OR ABORT,
 * a constraint conflict aborts the statement and undoes its changes.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    public TrackUpdateOrAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The tenth placeholder selects the row. It gets the same id as the first, so id is
        // rewritten with its current value.
        return "UPDATE OR ABORT `Track` SET `id` = ?,`type` = ?,`group` = ?,`track` = ?,`player` = ?,`key` = ?,`name` = ?,`selected` = ?,`adaptive` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        Track value = (Track) o;
        stmt.bindLong(1, (long) value.id);
        stmt.bindLong(2, (long) value.type);
        stmt.bindLong(3, (long) value.group);
        stmt.bindLong(4, (long) value.track);
        stmt.bindLong(5, (long) value.player);
        if (value.key == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.key);
        }
        if (value.name == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.name);
        }
        stmt.bindLong(8, (long) (value.selected ? 1 : 0));
        stmt.bindLong(9, (long) (value.adaptive ? 1 : 0));
        // The WHERE argument binds the Track's own id, so the row is matched by the id already
        // held in memory.
        stmt.bindLong(10, (long) value.id);
    }
}
