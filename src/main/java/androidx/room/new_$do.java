/*
 * Observer that the client registers for every tracker table: each local invalidation is sent
 * through the client's service, if one is set, with the client's new__3 and the table names as an
 * array. A RemoteException is logged as a warning and otherwise ignored, and with no service the
 * call does nothing.
 */
package androidx.room;

import android.os.RemoteException;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for Room's multi-instance invalidation client's observer, not the library's own code:
 * written under androidx.room only so that first-commit code that names it compiles (the served
 * library keeps its class private or under another name).
 * The client's own observer: sends local invalidations to the service for the other instances.
 */
public final class new_$do extends for_.for__2 {
    public final new_ client;

    public new_$do(new_ client, String[] tables) {
        super(tables);
        this.client = client;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // The field is read once into a local, so the null check and the call use the same
        // service.
        IMultiInstanceInvalidationService service = client.case__3;
        if (service != null) {
            try {
                service.broadcastInvalidation(client.new__3, tables.toArray(new String[0]));
            } catch (RemoteException e) {
                Log.w("ROOM", "Cannot broadcast invalidation", e);
            }
        }
    }
}
