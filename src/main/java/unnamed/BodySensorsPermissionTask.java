/*
 * Invoking this callback restarts the owner's background body-sensors permission flow in one of
 * two ways, then starts the owner's task. When enabled, it adds the permission to pb.permissions
 * and removes it from both result collections. Otherwise it passes the permission to the owner's
 * requestPermission. Both pb and task on the owner must be set before invoke, or an
 * uninitialized-property error is thrown.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BodySensorsPermissionTask extends FunctionImpl implements Function0 {

    public final boolean $enable;

    public final Cache2 this$0;

    public BodySensorsPermissionTask(boolean enable, Cache2 owner) {
        super(0);
        this.$enable = enable;
        this.this$0 = owner;
    }

    @Override
    public final Object invoke() {
        final Task task;
        // Removing the permission from grantedPermissions and deniedPermissions means neither
        // collection still holds a result for it from an earlier request.
        if(this.$enable) {
            ProgressTask pb = this.this$0.pb;
            if(pb == null) {
                Assertions2.throwUninitializedProperty("pb");
                throw null;
            }

            pb.permissions.add("android.permission.BODY_SENSORS_BACKGROUND");
            ProgressTask granted = this.this$0.pb;
            if(granted == null) {
                Assertions2.throwUninitializedProperty("pb");
                throw null;
            }

            granted.grantedPermissions.remove("android.permission.BODY_SENSORS_BACKGROUND");
            ProgressTask denied = this.this$0.pb;
            if(denied == null) {
                Assertions2.throwUninitializedProperty("pb");
                throw null;
            }

            denied.deniedPermissions.remove("android.permission.BODY_SENSORS_BACKGROUND");
            task = this.this$0.task;
            if(task == null) {
                Assertions2.throwUninitializedProperty("task");
                throw null;
            }
        } else {
            this.this$0.requestPermission("android.permission.BODY_SENSORS_BACKGROUND");
            // Only checks that pb is set; its value is not used on this path.
            if(this.this$0.pb == null) {
                Assertions2.throwUninitializedProperty("pb");
                throw null;
            }

            task = this.this$0.task;
            if(task == null) {
                Assertions2.throwUninitializedProperty("task");
                throw null;
            }
        }

        // Runs after either branch, so task.start() always follows the list update or the direct
        // request.
        task.start();
        return Unit.INSTANCE;
    }
}
