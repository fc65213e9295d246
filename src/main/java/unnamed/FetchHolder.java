/*
 * Three slots, one per mode, each track the latest submitted fetch: a new execute for a mode
 * cancels the previous one first. Fetches run on the three-thread runner, and each
 * TimeoutFetchTask is also handed the cached executor. release shuts down both pools.
 */
package unnamed;

import com.ixtevex.android.tv.App;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a screen's fetches off the main thread through TimeoutFetchTask: mode 0 loads a live
 * (EmptyResult), 1 a programme guide (EpgProgram), 2 a play address or an error (ErrorResult).
 * Each result goes to the handler observing its callback, on the main thread.
 */
public final class FetchHolder {
    public final Callback emptyCallback = new Callback();
    public final Callback epgCallback = new Callback();
    public final Callback errorCallback = new Callback();

    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ExecutorService runner = Executors.newFixedThreadPool(3);
    public final Future[] running = new Future[3];

    public final void execute(int mode, Callable callable) {
        // cancel(true) interrupts the old task if it is running. mode must be 0, 1 or 2, or the
        // array index throws.
        if (running[mode] != null) running[mode].cancel(true);
        running[mode] = runner.submit(new TimeoutFetchTask(this, mode, executor, callable));
    }

    public final void release() {
        // shutdownNow interrupts running tasks; afterwards submit, and with it execute, throws
        // RejectedExecutionException.
        runner.shutdownNow();
        executor.shutdownNow();
    }

    public static final class Callback {
        /**
         * observe replaces the handler rather than adding one, so only the latest observer
         * receives results.
         */
        public ResultHandler handler;

        public void observe(ResultHandler handler) {
            this.handler = handler;
        }

        public void onResult(Object result) {
            App.post(new Runnable() {
                @Override
                public void run() {
                    // handler is read when the posted runnable runs on the main thread, so a
                    // handler changed or cleared in between decides whether the result is
                    // delivered.
                    if (handler != null) handler.handleResult(result);
                }
            });
        }
    }
}
