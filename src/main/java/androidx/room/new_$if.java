/*
 * Service callback that does no work on the incoming call: onInvalidation hands the client and the
 * table names to a TaskDispatcher of kind 7, which runs on the client's executor.
 */
package androidx.room;

import unnamed.TaskDispatcher;

/**
 * Stand-in for Room's multi-instance invalidation client's callback, not the library's own code:
 * written under androidx.room only so that first-commit code that names it compiles (the served
 * library keeps its class private or under another name).
 * Callback of the invalidation service: hands the tables invalidated elsewhere to the local observers.
 */
public final class new_$if extends IMultiInstanceInvalidationCallback.Stub {
    public static int try__2;
    public final new_ client;

    public new_$if(new_ client) {
        this.client = client;
    }

    @Override
    public void onInvalidation(String[] tables) {
        client.executor.execute(new TaskDispatcher(client, tables, 7));
    }
}
