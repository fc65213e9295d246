package unnamed;

import java.util.List;

/**
 * Stores the player's {@link Track} choices, looked up by key.
 */
public abstract class ItemSource extends BaseDao {

    @Override
    public Long insertAndReturnId(Object t) {
        // Unchecked cast: any argument that is not a Track throws ClassCastException before
        // insertTrack runs.
        return insertTrack(((Track) t));
    }

    public abstract Long insertTrack(Track t);

    /**
     * @param key Key to look tracks up by.
     * @return The tracks stored under the key.
     */
    public abstract List<Track> findByKey(String key);

    public abstract void deleteByKey(String key);
}
