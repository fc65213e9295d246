package unnamed;

public final class TrackDeleteAdapter extends SharedStatement {

    public TrackDeleteAdapter(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Removes every row with the key, not just one.
        return "DELETE FROM Track WHERE `key` = ?";
    }
}
