/*
 * Reads results from completed futures and turns them into callbacks. getDone rejects unfinished
 * futures, and FutureCallbackRunner reports each run's outcome through exactly one onSuccess or
 * onFailure call.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils extends Subscription {
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        if (future.isDone()) {
            // This is reached only once isDone is true, so the uninterruptible get returns without
            // blocking.
            return (V) AppConstants.getUninterruptibly(future);
        }
        throw new IllegalStateException(AppConstants.lenientFormat("Future was expected to be done: %s", future));
    }

    public static final class FutureCallbackRunner<V> implements Runnable {
        public final Future<V> future;
        public final ResultCallback3<? super V> callback;

        public FutureCallbackRunner(Future<V> future2, ResultCallback3<? super V> callback2) {
            this.future = future2;
            this.callback = callback2;
        }

        public final void run() {
            // Shortcut for futures that expose their failure directly. A non-null throwable is
            // reported without calling get, and a null one falls through to the normal path.
            if ((this.future instanceof ThrowableHolder)) {
                Throwable failure = ((ThrowableHolder) this.future).getThrowable();
                if (failure != null) {
                    this.callback.onFailure(failure);
                    return;
                }
            }
            V value;
            try {
                value = FutureUtils.getDone(this.future);
            } catch (ExecutionException e) {
                this.callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e2) {
                this.callback.onFailure(e2);
                return;
            }
            this.callback.onSuccess(value);
        }

        public final String toString() {
            // Renders the simple class name followed by the callback as its single linked value.
            LinkedValueList result = new LinkedValueList(getClass().getSimpleName());
            Object runnable = this.callback;
            LinkedValueList.Node node = new LinkedValueList.Node();
            result.tail.next = node;
            result.tail = node;
            node.value = runnable;
            return result.toString();
        }
    }
}
