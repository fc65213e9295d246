/*
 * Turns SourceCallback's source(str) calls into a RegionTask of kind 24 that carries this callback
 * and the string, so the Owner's update happens on the main thread whatever thread calls source.
 */
package unnamed;

import com.ixtevex.android.tv.App;

/**
 * Takes a play cursor string through source(str) and posts it to the main thread, where RegionTask
 * kind 24 keeps it as the owner's latest history when it is further along.
 */
public final class HistorySourceCallback implements SourceCallback {
    public final Owner owner;

    public HistorySourceCallback(Owner owner) {
        this.owner = owner;
    }

    @Override
    public void source(String str) {
        App.post(new RegionTask(this, str, 24));
    }

    /** Keeps the furthest history record seen. */
    public static final class Owner {
        public HistoryRecord latestHistory;
    }
}
