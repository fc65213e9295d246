/*
 * Drives a chain of suspend-function frames in which each frame's completion is its caller: a
 * frame's outcome becomes its caller's input until a frame suspends or the chain reaches a
 * continuation that is not a frame.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A compiled suspend function's frame. resumeWith runs invokeSuspend, and when it completes
 * instead of suspending, hands the outcome to the completion, walking up nested frames in a loop
 * rather than by recursion.
 */
public abstract class BaseContinuationImpl implements Continuation<Object>, CoroutineFrame, Serializable {
    public final Continuation<Object> completion;

    public BaseContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        BaseContinuationImpl current = this;
        Object param = result;
        // Looping instead of calling completion.resumeWith keeps the stack depth constant however
        // many frames finish at once.
        while (true) {
            Continuation<Object> next = current.completion;
            if (next == null) {
                throw new IllegalStateException("Trying to resume continuation without completion");
            }
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // Suspended: the frame will be resumed again later, so nothing is passed up now.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable exception) {
                // The exception travels up as a failure value exactly like a normal result.
                outcome = new Result.Failure(exception);
            }
            // Runs once per finished frame before its caller continues; the default does nothing.
            current.releaseIntercepted();
            if (next instanceof BaseContinuationImpl) {
                current = (BaseContinuationImpl) next;
                param = outcome;
            } else {
                // The top of the chain is not a frame, so it is resumed directly and the loop
                // ends.
                next.resumeWith(outcome);
                return;
            }
        }
    }

    public void releaseIntercepted() {
    }

    public Continuation<Object> create(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public CoroutineFrame getCallerFrame() {
        // Callers walk frames through this; a completion that is not a frame gives null and ends
        // the walk.
        return completion instanceof CoroutineFrame ? (CoroutineFrame) completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
