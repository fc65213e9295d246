/*
 * Wraps a background Callable in a FutureTask whose completion hook passes the outcome to the
 * subclass through postResultIfNotInvoked.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class AsyncTaskBase<Result> {
    public static final int defaultFlag = 0;

    static {
        new ArrayDeque<>();
    }

    /** Hands the task's result (null when it was cancelled) to its owner. */
    public abstract void postResultIfNotInvoked(Result result);

    public final class TaskFuture extends FutureTask<Result> {
        /**
         * FutureTask calls done() once the task has finished, failed or been cancelled, so get()
         * here returns or throws without waiting.
         */
        @Override public final void done() {
            try {
                final Result result = get();
                postResultIfNotInvoked(result);
            } catch (InterruptedException e) {
                FileUtils.logWarning("AsyncTask", e.toString());
            } catch (ExecutionException e) {
                // A failure inside the Callable is rethrown unchecked with its original cause
                // rather than reported as a null result.
                throw new RuntimeException("An error occurred while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                postResultIfNotInvoked(null);
            }
        }

        protected TaskFuture(Callable<Result> worker) {
            super(worker);
        }
    }
}
