/*
 * A chain node that checks the task's permissions, records those already held in
 * grantedPermissions, and either continues through proceed() or asks the task to request
 * permissions with itself as the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class PermissionRequester extends Node {
    public PermissionRequester(ProgressTask permissionBuilder) {
        super(permissionBuilder);
        NullChecks.checkNotNullParameter(permissionBuilder, "permissionBuilder");
    }

    @Override
    public final void onPermissionsDenied(List<String> deniedPermissions) {
        HashSet hashSet = new HashSet(this.task.grantedPermissions);
        hashSet.addAll(deniedPermissions);
        if (!hashSet.isEmpty()) {
            this.task.requestPermissions(hashSet, this);
        } else {
            proceed();
        }
    }

    @Override
    public final void request() {
        ArrayList arrayList = new ArrayList();
        for (String permission : this.task.permissions) {
            if (!SenderChecker.hasPermission(this.task.context(), permission)) {
                arrayList.add(permission);
            } else {
                this.task.grantedPermissions.add(permission);
            }
        }
        if (arrayList.isEmpty()) {
            proceed();
        } else {
            // The request covers the full permissions list, not only the missing ones; for
            // example, with {A, B} and only A held, both A and B are requested.
            this.task.requestPermissions(this.task.permissions, this);
        }
    }
}
