/*
 * Prepares a task and then enqueues its call; if preparation throws, the callback gets a failure
 * result and the call is not enqueued.
 */
package unnamed;

import java.util.Objects;

public final class TaskRunnable6 implements Runnable {
    public final Task3 task;

    public TaskRunnable6(Task3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        Objects.requireNonNull(task.callback);
        try {
            task.prepareCall();
        } catch (Throwable t) {
            CallResult result = CallResult.failure(task.call, null, t);
            task.callback.onFailure(result);
            return;
        }
        task.enqueueCall();
    }
}
