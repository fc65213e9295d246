package unnamed;

import java.util.concurrent.Future;

public final class StateComparison extends Sorts.SimpleTask {
    public final TaskManager.TaskState state;
    public final int threshold;
    public final boolean allowSkip;

    public StateComparison(TaskManager.TaskState taskState, int n, boolean allowSkip) {
        this.state = taskState;
        this.threshold = n;
        this.allowSkip = allowSkip;
    }

    @Override
    public final int doInBackground(Object o) {
        Future<?> task = (Future<?>) o;
        TaskManager.TaskState taskState = this.state;
        // 1 when finished or when running plus threshold fits capacity, e.g. 3 + 2 <= 5.
        if (taskState.finished || taskState.running + this.threshold <= taskState.capacity) {
            return 1;
        }
        // Over capacity, done or cancelled tasks go to handleOverflow and get 2.
        if (task.isDone() || task.isCancelled()) {
            this.state.handleOverflow(task);
            return 2;
        }
        return (this.allowSkip) ? 1 : 0;
    }
}
