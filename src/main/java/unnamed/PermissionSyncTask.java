/*
 * Records a permission request's results on the owner's pb and then finishes the owner's task.
 * Granted permissions enter pb's granted set and leave both denied sets; refused ones go to the
 * denied set when a rationale should be shown, otherwise to the permanently denied set. Both
 * denied sets are then checked against the context, and any permission now held is added to the
 * granted set. Nothing happens unless owner.isReady() is true, and every read of pb or task that
 * finds null ends in throwUninitialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Applies the results of a permission request to the granted, denied and
 * permanently denied sets of the running request and finishes its task.
 */
public final class PermissionSyncTask extends FunctionImpl implements Function0 {
    public final Cache2 owner;
    public final Map<String, Boolean> grantResults;

    @Override
    public final Object invoke() {
        Cache2 owner = this.owner;
        Map<String, Boolean> grantResults = this.grantResults;
        NullChecks.checkNotNull(grantResults, "grantResults");
        int stable = Cache2.STABLE;
        // When the owner is not ready the results are dropped and Unit is returned without
        // touching the sets or the task.
        if (owner.isReady()) {
            ProgressTask pb = owner.pb;
            if (pb == null) {
                NullChecks.throwUninitialized("pb");
                throw null;
            }
            // The granted set is rebuilt from these results plus the check below, so it never
            // keeps entries from an earlier request that were not confirmed again.
            pb.grantedPermissions.clear();
            ArrayList<String> showRationale = new ArrayList<>();
            ArrayList<String> permanentlyDenied = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : grantResults.entrySet()) {
                String key = entry.getKey();
                Set removeFrom;
                // getValue() is unboxed, so a null result for a key throws a NullPointerException.
                if (entry.getValue().booleanValue()) {
                    ProgressTask pb2 = owner.pb;
                    if (pb2 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    pb2.grantedPermissions.add(key);
                    ProgressTask pb3 = owner.pb;
                    if (pb3 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    pb3.deniedPermissions.remove(key);
                    ProgressTask pb4 = owner.pb;
                    if (pb4 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    // removeFrom lets both paths share the final remove: a grant drops the key
                    // from the permanently denied set after the denied set above, and a permanent
                    // refusal drops it from the denied set.
                    removeFrom = pb4.permanentDeniedPermissions;
                } else {
                    // A refusal with a rationale goes only to the denied set and continues past
                    // the shared remove, so the permanently denied set is not changed for that
                    // key.
                    if (owner.shouldShowRationale(key)) {
                        showRationale.add(key);
                        ProgressTask pb5 = owner.pb;
                        if (pb5 == null) {
                            NullChecks.throwUninitialized("pb");
                            throw null;
                        }
                        pb5.deniedPermissions.add(key);
                        continue;
                    }
                    permanentlyDenied.add(key);
                    ProgressTask pb6 = owner.pb;
                    if (pb6 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    pb6.permanentDeniedPermissions.add(key);
                    ProgressTask pb7 = owner.pb;
                    if (pb7 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    removeFrom = pb7.deniedPermissions;
                }
                removeFrom.remove(key);
            }
            // Iterating a copy of both denied sets lets the loop change those sets without a
            // ConcurrentModificationException.
            ArrayList<String> activeTypes = new ArrayList<>();
            ProgressTask pb8 = owner.pb;
            if (pb8 == null) {
                NullChecks.throwUninitialized("pb");
                throw null;
            }
            activeTypes.addAll(pb8.deniedPermissions);
            ProgressTask pb9 = owner.pb;
            if (pb9 == null) {
                NullChecks.throwUninitialized("pb");
                throw null;
            }
            activeTypes.addAll(pb9.permanentDeniedPermissions);
            // Permissions granted meanwhile (e.g. from the settings screen) move to the granted set
            for (String permission : activeTypes) {
                if (SenderChecker.hasPermission(owner.hostContext(), permission)) {
                    ProgressTask pb10 = owner.pb;
                    if (pb10 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    pb10.deniedPermissions.remove(permission);
                    ProgressTask pb11 = owner.pb;
                    if (pb11 == null) {
                        NullChecks.throwUninitialized("pb");
                        throw null;
                    }
                    pb11.grantedPermissions.add(permission);
                }
            }
            ProgressTask pb12 = owner.pb;
            if (pb12 == null) {
                NullChecks.throwUninitialized("pb");
                throw null;
            }
            // Example: with three requested permissions and all three granted the first branch
            // runs, with two granted the else branch runs; both branches end by calling finish on
            // the task.
            int grantedCount = pb12.grantedPermissions.size();
            ProgressTask pb13 = owner.pb;
            if (pb13 == null) {
                NullChecks.throwUninitialized("pb");
                throw null;
            }
            if (grantedCount == pb13.permissions.size()) {
                Task thread = owner.task;
                if (thread == null) {
                    NullChecks.throwUninitialized("task");
                    throw null;
                }
                thread.finish();
            } else {
                if (owner.pb == null) {
                    NullChecks.throwUninitialized("pb");
                    throw null;
                }
                Task thread2 = owner.task;
                if (thread2 == null) {
                    NullChecks.throwUninitialized("task");
                    throw null;
                }
                thread2.finish();
                if (owner.pb == null) {
                    NullChecks.throwUninitialized("pb");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public PermissionSyncTask(Cache2 owner, Map<String, Boolean> grantResults) {
        super(0);
        this.owner = owner;
        this.grantResults = grantResults;
    }
}
