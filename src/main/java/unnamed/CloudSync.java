/*
 * Groups the callback that receives play history records once a cloud sync finishes.
 */
package unnamed;

import java.util.List;

/**
 * Syncing of cloud play history into the local database (RegionTask kind 15); the callback gets
 * the synced records on the main thread (TaskDispatcher kind 14).
 */
public final class CloudSync {

    public interface Callback {
        void onResult(List<HistoryRecord> records);
    }
}
