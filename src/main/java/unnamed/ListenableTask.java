/*
 * Counts finished inputs through helper.decrementRemaining, starting from the number of inputs
 * passed to the superclass constructor. Subclasses call fail for an input that failed and finish
 * for each one that is done. Only the call that brings the count to zero clears pending and sets
 * the null result.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Future;
import java.util.logging.Level;

/**
 * A future that waits for a set of input futures: each input that finishes is counted with finish,
 * and when the last one is in, the inputs are released and this future completes with null unless
 * an input failed or it was cancelled first.
 */
public abstract class ListenableTask extends ResultFuture<Object> {
    /** The inputs still held; null once they are released. */
    public Collection<? extends Future<?>> pending;

    public ListenableTask(Collection<? extends Future<?>> pending) {
        super(pending.size());
        this.pending = pending;
    }

    /** Takes note of one input that finished normally. */
    public abstract void complete();

    /** Fails this future with an input's failure; one that can no longer be set is logged. */
    public final void fail(Throwable failure) {
        // setException returns false when this future is already done, for example cancelled or
        // failed by another input, so that later failure is only logged.
        if (!setException(failure)) {
            logger.log(Level.SEVERE, "Input Future failed after the aggregate was done", failure);
        }
    }

    /** Counts one input as finished; the last one releases the inputs and completes this future. */
    public final void finish(Object unused) {
        if (helper.decrementRemaining(this) == 0) {
            pending = null;
            set(null);
        }
    }
}
