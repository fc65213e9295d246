/*
 * Holds each worker back at the start of its next task while paused is true; tasks that are
 * already running carry on.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A thread pool whose workers wait before each task while paused is set. The owner sets and
 * clears paused under pauseLock and signals unpaused when it clears it.
 */
public final class PausableExecutor extends ThreadPoolExecutor {
    public final ReentrantLock pauseLock = new ReentrantLock();
    public final Condition unpaused = pauseLock.newCondition();
    public boolean paused;

    public PausableExecutor(BlockingQueue<Runnable> queue) {
        // Core and maximum size are both one thread per processor, so four processors give four
        // threads. Tasks beyond that wait in the queue the caller passes in.
        super(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(), 0L, TimeUnit.MILLISECONDS, queue);
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable task) {
        super.beforeExecute(thread, task);
        pauseLock.lock();
        // The loop checks paused again after every wake-up, so a worker only gets through once the
        // flag is cleared.
        try {
            while (paused) unpaused.await();
        } catch (InterruptedException e) {
            // Sets the interrupt flag again and lets the task run, even if paused is still true.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }
}
