package unnamed;

/**
 * Waits for a number of posted steps: DispatchRunnable6 kind 7 counts one down under lock, and the
 * last one finishes the task. Counting below zero records an IllegalStateException.
 */
public final class CountdownTask {
    public final Object lock = new Object();
    public boolean done;
    public long pendingCount;
    public Exception failure;
    public final Runnable onFinished;

    public CountdownTask(long pendingCount, Runnable onFinished) {
        this.pendingCount = pendingCount;
        this.onFinished = onFinished;
    }

    /**
     * Runs at most once: done is checked and set under lock, so only one caller proceeds, and
     * threads waiting on lock are woken.
     */
    public void finish() {
        synchronized (lock) {
            if (done) return;
            done = true;
            lock.notifyAll();
        }
        // Called after the lock is released, so the callback never runs while lock is held.
        if (onFinished != null) onFinished.run();
    }
}
