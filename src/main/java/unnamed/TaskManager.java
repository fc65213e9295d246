package unnamed;

import java.util.concurrent.Future;

/**
 * Runs tasks up to a capacity; TaskState counts what runs against it.
 */
public final class TaskManager {

    /**
     * How many tasks run against the capacity, and whether the manager has finished. A task let go
     * by handleOverflow frees its slot.
     */
    public static final class TaskState {
        public final int capacity;
        public int running;
        public boolean finished;

        public TaskState(int capacity) {
            this.capacity = capacity;
        }

        public void handleOverflow(Future<?> task) {
            if (this.running > 0) {
                this.running--;
            }
        }
    }
}
