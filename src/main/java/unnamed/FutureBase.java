/*
 * Declares the three operations every pending result must supply: taking a failure, reading the
 * result, and cancelling the work.
 */
package unnamed;

/**
 * A pending result: subclasses say how a failure is taken, what the result is and how the work is
 * cancelled.
 */
public abstract class FutureBase<T> {
    public abstract void onFailure(Throwable th);

    public abstract T getResult();

    /** Returns whether the work was stopped by this call. */
    public abstract boolean cancel();
}
