/*
 * Holds the shared state for posting work: a fixed pool of named disk-io threads and a slot for a
 * main-looper handler that callers fill while holding lock. createHandler picks an asynchronous
 * handler where the platform offers one.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Default task executor state of MainThreadPoster: a disk-io thread pool and a lazily created
 * main-looper handler guarded by its lock.
 */
public final class HandlerHolder {
    public final Object lock = new Object();
    /**
     * At most four threads run at once, and further tasks wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Threads are named arch_disk_io_0, arch_disk_io_1 and so on, counted across this pool
            // only.
            thread.setName("arch_disk_io_" + count.getAndIncrement());
            return thread;
        }
    });
    /**
     * volatile lets a thread that reads without the lock still see a handler set by another
     * thread.
     */
    public volatile Handler init;

    public static Handler createHandler(Looper looper) {
        // From API 28, createAsync makes a handler whose messages are not held back by
        // synchronisation barriers. Earlier versions get a plain handler on the same looper.
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }
}
