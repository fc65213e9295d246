package androidx.room;

import unnamed.TaskDispatcher;

/** Callback of the invalidation service: hands the tables invalidated elsewhere to the local observers. */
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
