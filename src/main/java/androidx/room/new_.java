/*
 * Holds what a client of the invalidation service needs: the name do__4, the tracker if__3 and the
 * executor given at construction, plus the callback else__2 and the observer try__2, both built
 * from this client. The observer covers every table the tracker knows, using its lower-cased
 * names; new__3 starts at 0 and case__3 at null, and nothing here sets them.
 */
package androidx.room;

import java.util.concurrent.Executor;

/**
 * Stand-in for Room's multi-instance invalidation client, not the library's own code: written under
 * androidx.room only so that first-commit code that names it compiles (the served library keeps its
 * class private or under another name).
 * Client of the multi-instance invalidation service: registers with the service under the
 * database name and relays invalidations between the service and the local tracker.
 */
public class new_ {
    public final String do__4;
    public final for_ if__3;
    public final Executor executor;
    public int new__3;
    public for_.for__2 try__2;
    public IMultiInstanceInvalidationService case__3;
    public final IMultiInstanceInvalidationCallback else__2 = new new_$if(this);

    public new_(String name, for_ tracker, Executor executor) {
        this.do__4 = name;
        this.if__3 = tracker;
        this.executor = executor;
        this.try__2 = new new_$do(this, tracker.tableIds.keySet().toArray(new String[0]));
    }
}
