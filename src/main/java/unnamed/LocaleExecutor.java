/*
 * Serial queues each task wrapped so that its finally block schedules the next one, so at most one
 * task is handed to the wrapped executor at a time, even when that executor has many threads.
 * Direct has no queue and gives no ordering.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executors for the app-locale storage work of AppDelegate: Serial runs its tasks one after
 * another, in the order given, on the executor it wraps; Direct starts each task on a new thread.
 */
public final class LocaleExecutor {

    public static final class Serial implements Executor {
        public final Object lock = new Object();
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public final Executor executor;
        public Runnable active;

        public Serial(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable command) {
            synchronized (lock) {
                // The finally runs scheduleNext even when the task throws, so one failing task
                // does not stall the queue.
                tasks.add(() -> {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                });
                // active is non-null while a task is handed off or running, so only an idle queue
                // starts work here; otherwise the running task's finally picks up the new one.
                // With three quick calls, the first starts and the other two wait their turn.
                if (active == null) {
                    scheduleNext();
                }
            }
        }

        /** Hands the next queued task to the wrapped executor, or marks the queue idle. */
        public void scheduleNext() {
            synchronized (lock) {
                active = tasks.poll();
                if (active != null) {
                    executor.execute(active);
                }
            }
        }
    }

    public static final class Direct implements Executor {
        @Override
        public void execute(Runnable command) {
            new Thread(command).start();
        }
    }
}
