/*
 * Supplies a single-thread background pool that starts its thread lazily, and a Handler for the
 * main thread; from API 28 on, createMainHandler returns an asynchronous handler through
 * AsyncHandlerFactory.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory {
    public static ThreadPoolExecutor newNamedThreadPool(String name) {
        NamedThreadFactory factory = new NamedThreadFactory(name);
        // With zero core threads, a maximum of one and an unbounded queue, at most one worker
        // runs, so tasks execute one at a time in queue order; an idle worker ends after 15
        // seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Handler createMainHandler() {
        return Build.VERSION.SDK_INT >= 28 ? ExecutorFactory.AsyncHandlerFactory.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
    }

    public static final class AsyncHandlerFactory {
        public static Handler create(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
