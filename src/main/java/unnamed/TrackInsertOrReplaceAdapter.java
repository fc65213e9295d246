/*
 * Insert adapter that binds a Track's nine columns into an INSERT OR REPLACE. Under REPLACE,
 * existing rows that conflict on a constraint are deleted and the new row is inserted.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackInsertOrReplaceAdapter extends EntityInsertionAdapter<Object> {

    public TrackInsertOrReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL. Placeholders 1 to 9 follow the column list order used
        // by bind.
        return "INSERT OR REPLACE INTO `Track` (`id`,`type`,`group`,`track`,`player`,`key`,`name`,`selected`,`adaptive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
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
        // Booleans are stored as 1 or 0. Null key and name are bound as SQL NULL.
        stmt.bindLong(8, (long) (value.selected ? 1 : 0));
        stmt.bindLong(9, (long) (value.adaptive ? 1 : 0));
    }
}
