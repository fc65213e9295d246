/*
 * Lets a task run at most once: the constructor registers its id in the shared tracer set, and
 * module runs the task only if it can still remove that id.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A task tracked by id: DispatchRunnable6 kind 6 calls module(), which runs the task once while
 * its id is still registered in tracer.
 */
public final class TrackerHost {
    public static final Set<Integer> tracer = new HashSet<>();
    public final int id;
    public final Runnable task;

    public TrackerHost(int id, Runnable task) {
        this.id = id;
        this.task = task;
        synchronized (tracer) {
            tracer.add(id);
        }
    }

    public void module() {
        boolean registered;
        synchronized (tracer) {
            // Two hosts with the same id share one entry, so only the one whose module call comes
            // first runs its task.
            registered = tracer.remove(id);
        }
        // The task runs outside the lock, so it can itself create or fire other hosts.
        if (registered) task.run();
    }
}
