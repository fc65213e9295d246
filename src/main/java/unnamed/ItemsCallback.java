/*
 * Callback for playlist changes: one method receives updates to the current track state, and a
 * deprecated one receives a list loaded in bulk.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback {
    void onTrackUpdated(PlaylistState state);

    @Deprecated
    void onTracksLoaded(List<Block> list);
}
