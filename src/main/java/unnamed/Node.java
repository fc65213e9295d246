/*
 * An abstract step in a singly linked chain. Task's start and finish map onto request and proceed,
 * and execute forwards denied permissions to onPermissionsDenied.
 */
package unnamed;

import java.util.List;

/**
 * One step of a permission request chain (LinkedTaskChain links them through next). request asks
 * for what the step needs, onPermissionsDenied asks again, proceed hands over to the next step or,
 * after the last one, ends the request.
 */
public abstract class Node implements Task {
    public final ProgressTask task;
    public Node next;

    public Node(ProgressTask task) {
        this.task = task;
    }

    public abstract void request();

    public abstract void onPermissionsDenied(List<String> permissions);

    public void proceed() {
        // The last node has next set to null, so it ends the whole chain through task.finish.
        if (next != null) {
            next.request();
        } else {
            task.finish();
        }
    }

    @Override
    public void start() {
        request();
    }

    @Override
    public void execute(List<String> permissions) {
        onPermissionsDenied(permissions);
    }

    @Override
    public void finish() {
        proceed();
    }
}
