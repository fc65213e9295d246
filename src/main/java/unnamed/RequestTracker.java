/*
 * Holds requests weakly and lets them be removed, or stopped in bulk. While paused, stopped
 * requests are parked in a strong set instead.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {
    /**
     * Backed by a WeakHashMap, so a request that nothing else references can drop out of the set.
     */
    public final Set<TreeNodeItem> requests =
            Collections.newSetFromMap(new WeakHashMap<TreeNodeItem, Boolean>());

    /**
     * Strong set, so requests parked while paused stay reachable.
     */
    public final HashSet<TreeNodeItem> pendingRemoval = new HashSet<>();

    public boolean isPaused;

    public final boolean removeRequest(TreeNodeItem request) {
        if (request == null) {
            // A null request counts as removed.
            return true;
        }
        boolean removed = requests.remove(request);
        // Both sets are always checked; putting the call first keeps short-circuiting from
        // skipping it.
        removed = pendingRemoval.remove(request) || removed;
        if (removed) {
            request.clear();
        }
        return removed;
    }

    public final void runRequests() {
        for (TreeNodeItem request : BitmapSizer.getSnapshot(requests)) {
            // Only requests for which both checks are false are cleared. While paused, those are
            // parked rather than stopped.
            if (!request.canBreak() && !request.canSeek()) {
                request.clear();
                if (!isPaused) {
                    request.stop();
                } else {
                    pendingRemoval.add(request);
                }
            }
        }
    }

    @Override
    public final String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
