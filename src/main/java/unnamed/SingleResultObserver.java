/*
 * Tracks through a volatile flag whether a result has been set, raised by markSet; onResult passes
 * the result to NullChecks.checkResult only while the flag is unset.
 */
package unnamed;

public final class SingleResultObserver<T> extends ContinuationFrame<T> {
    private volatile boolean threadLocalIsSet;

    @Override
    public final void onResult(Object result) {
        if (!this.threadLocalIsSet) {
            NullChecks.checkResult(result);
            throw null;
        } else {
            throw null;
        }
    }

    public final boolean isSet() {
        boolean value = this.threadLocalIsSet;
        throw null;
    }

    public final void markSet() {
        this.threadLocalIsSet = true;
        throw null;
    }
}
