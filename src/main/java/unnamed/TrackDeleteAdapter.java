/*
 * Shared statement that deletes Track rows whose key equals the single bound argument.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrackDeleteAdapter extends SharedSQLiteStatement {

    public TrackDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Track WHERE `key` = ?";
    }
}
