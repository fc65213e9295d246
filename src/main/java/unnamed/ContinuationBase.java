/*
 * Wraps a Throwable in an object so a failure can be passed along as an ordinary result value.
 */
package unnamed;

/**
 * The outcome of a coroutine that ended with an exception.
 */
public class ContinuationBase {
    public final Throwable cause;

    public ContinuationBase(Throwable cause) {
        this.cause = cause;
    }
}
