/*
 * Bundles a task to start, its follow-up, and a main-thread handler used to delay the follow-up.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Starts its task and then schedules its follow-up: DispatchRunnable6 kind 12 calls task.start()
 * and runs pendingTask 2 s later.
 */
public final class DelayedStarter {
    public interface Task {
        void start();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Task task;
    public final Runnable pendingTask;

    public DelayedStarter(Task task, Runnable pendingTask) {
        this.task = task;
        this.pendingTask = pendingTask;
    }

    public void schedule(Runnable runnable, long delayMs) {
        // Removing the runnable first means scheduling it again restarts its delay instead of
        // queuing it twice.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayMs);
    }
}
