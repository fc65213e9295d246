/*
 * Steps through label: the first resume starts the block with this object as its continuation, the
 * second returns the value it resumed with, and any later resume throws. A failed result is
 * rethrown at either step.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Runs a suspend function that is not a compiled suspend lambda: the first resume calls
 * block(receiver, this), the second passes the block's result on.
 */
public final class WrappedContinuation extends RestrictedCoroutine {
    public final Function2 block;
    public final Object receiver;
    private int label;

    public WrappedContinuation(Continuation completion, Function2 block, Object receiver) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                label = 1;
                throwOnFailure(result);
                // If the block suspends, it later resumes this object, which by then is at label
                // 1.
                return block.invoke(receiver, this);
            case 1:
                label = 2;
                throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }

    private static void throwOnFailure(Object result) {
        Throwable exception = Result.exceptionOrNull(result);
        if (exception != null) {
            WrappedContinuation.<RuntimeException>rethrow(exception);
        }
    }

    private static <E extends Throwable> void rethrow(Throwable exception) throws E {
        // Generics are erased, so the cast checks nothing and any Throwable, checked ones
        // included, is thrown unwrapped.
        throw (E) exception;
    }
}
