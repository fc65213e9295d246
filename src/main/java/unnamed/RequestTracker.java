package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {
    /**
     * Weak keys let unreferenced requests drop out without an explicit remove. pendingRemoval
     * holds strong references.
     */
    public final Set<Request2> requests =
            Collections.newSetFromMap(new WeakHashMap<Request2, Boolean>());

    public final HashSet<Request2> pendingRemoval = new HashSet<>();

    public boolean isPaused;

    public final boolean removeRequest(Request2 request) {
        if (request == null) {
            // A null request counts as removed.
            return true;
        }
        boolean removed = requests.remove(request);
        // pendingRemoval.remove is evaluated first, so both sets are always purged and nothing is
        // skipped by short-circuiting.
        removed = pendingRemoval.remove(request) || removed;
        if (removed) {
            request.clear();
        }
        return removed;
    }

    public final void runRequests() {
        // The loop runs over a copy, since the weak-keyed set may change while iterating.
        for (Request2 request : SizeUtil.copyOf(requests)) {
            if (!request.canBreak() && !request.canSeek()) {
                request.clear();
                if (!isPaused) {
                    request.stop();
                } else {
                    // While paused, a cleared request is kept in pendingRemoval instead of being
                    // stopped.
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
