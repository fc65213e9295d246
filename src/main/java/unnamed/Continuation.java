/*
 * Callback that is resumed with one untyped result and exposes its coroutine context.
 */
package unnamed;

public interface Continuation<T> {
    void resumeWith(Object obj);
    CoroutineContext getContext();
}
