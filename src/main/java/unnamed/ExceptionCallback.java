package unnamed;

/**
 * Base of the callbacks and helpers that a request, a decoder or a task executor is handed; the
 * members are the subclasses' own.
 */
public abstract class ExceptionCallback<T> {

    /** A request's converted result, delivered on the main thread. */
    public void onSuccess(CallResult<T> result) {
    }

    /** A request's failure (its error, and the response if one came), on the main thread. */
    public void onFailure(CallResult<T> result) {
    }
}
