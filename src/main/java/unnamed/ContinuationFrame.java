/*
 * Continuation frame that has no caller frame and reports itself resumable, while both invoke and
 * onResult end by throwing, which in Java raises NullPointerException.
 */
package unnamed;

public class ContinuationFrame<T> extends BaseContinuation<T> implements CoroutineFrame {
    @Override
    public final CoroutineFrame getCallerFrame() {
        return null;
    }

    @Override
    public final boolean isResumable()
    {
        return true;
    }

    @Override
    public void invoke(Object param1) {
        // does not return normally
        NullChecks.status(param1);
        throw null;
    }

    @Override
    public void onResult(Object param1) {
        Unreachable.invoke();
        throw null;
    }
}
