/*
 * Drives a suspended block as a pull iterator: hasNext resumes the block's stored continuation
 * (nextStep) until the block hands back one value through emit, a non-empty iterator through
 * emitAll, or finishes through resumeWith. The state field links these calls. emit sets READY,
 * emitAll sets MANY_READY, completion sets DONE, and next consumes either the ready value or one
 * element of the held iterator. nextStep must hold the block's first step before the first hasNext
 * or next call, because hasNext resumes it without a null check.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Iterates what a sequence block emits. hasNext resumes the block until it emits a value, emits
 * an iterator that has elements, or completes.
 */
public final class BlockIterator<T> extends IteratorEmitter<T> implements Iterator<T>, Continuation<Unit> {
    /**
     * NOT_READY needs a resume, and the MANY_* states hold an iterator that does or may have more.
     * READY holds one value and DONE means finished. FAILED is set while a resume runs and stays
     * if the block throws.
     */
    private static final int NOT_READY = 0;
    private static final int MANY_NOT_READY = 1;
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    private int state = NOT_READY;
    private T nextValue;
    private Iterator<? extends T> nextIterator;
    /**
     * The continuation to resume for more values, set by emit and emitAll. It is cleared before
     * each resume so one step is never resumed twice.
     */
    public Continuation nextStep;

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    // The held iterator is asked again on each call. Once it runs dry it is
                    // dropped and the block is resumed for more.
                    if (nextIterator.hasNext()) {
                        state = MANY_READY;
                        return true;
                    }
                    nextIterator = null;
                    break;
                case DONE:
                    return false;
                case READY:
                case MANY_READY:
                    return true;
                default:
                    throw exceptionalState();
            }
            // FAILED stands during the resume. A normal return replaces it through emit, emitAll
            // or resumeWith, while a throw leaves it so later calls fail with
            // IllegalStateException.
            state = FAILED;
            Continuation step = nextStep;
            nextStep = null;
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public T next() {
        switch (state) {
            case NOT_READY:
            case MANY_NOT_READY:
                // hasNext brings the state to READY or MANY_READY, so the recursive call takes one
                // of those branches.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return next();
            case MANY_READY:
                // Back to MANY_NOT_READY so the next hasNext asks the iterator whether it has
                // more.
                state = MANY_NOT_READY;
                return nextIterator.next();
            case READY:
                state = NOT_READY;
                T result = nextValue;
                // Cleared so the iterator keeps no reference to a value already handed out.
                nextValue = null;
                return result;
            default:
                throw exceptionalState();
        }
    }

    private RuntimeException exceptionalState() {
        if (state == DONE) {
            return new NoSuchElementException();
        }
        if (state == FAILED) {
            return new IllegalStateException("Iterator has failed.");
        }
        return new IllegalStateException("Unexpected state of the iterator: " + state);
    }

    @Override
    public void emit(Object value, Continuation continuation) {
        nextValue = (T) value;
        state = READY;
        nextStep = continuation;
    }

    @Override
    public Object emitAll(Iterator<? extends T> it, Continuation<? super Unit> continuation) {
        // An empty iterator is skipped: returning Unit lets the block go on without suspending, so
        // hasNext never meets a MANY_READY with nothing to give.
        if (!it.hasNext()) {
            return Unit.INSTANCE;
        }
        nextIterator = it;
        state = MANY_READY;
        nextStep = continuation;
        // The suspended marker stops the block here until hasNext resumes nextStep.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public void resumeWith(Object result) {
        // Called when the block finishes. A failure is rethrown out of the hasNext that resumed
        // it, leaving state at FAILED.
        Throwable exception = Result.exceptionOrNull(result);
        if (exception != null) {
            BlockIterator.<RuntimeException>rethrow(exception);
        }
        state = DONE;
    }

    /**
     * The cast to E is erased, so any Throwable, checked or not, passes out without a throws
     * clause naming it.
     */
    private static <E extends Throwable> void rethrow(Throwable exception) throws E {
        throw (E) exception;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.EMPTY;
    }
}
