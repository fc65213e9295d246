package unnamed;

/**
 * Callbacks before and after a migration runs on the given database.
 */
public interface MigrationListener {

    void onBegin(SqlDatabase database);

    void onEnd(SqlDatabase database);
}
