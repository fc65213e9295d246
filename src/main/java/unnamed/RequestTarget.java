/*
 * Receives ready and cleared results of type T, and is given its request through setRequest.
 */
package unnamed;

public interface RequestTarget<T> {
    void onResourceCleared(CallResult<T> result);

    void onResourceReady(CallResult<T> result);

    void setRequest(ExceptionCallback request);
}
