/*
 * Coroutine context element that takes delivered state and turns a context into S.
 */
package unnamed;

public interface ChainStep<S> extends CoroutineContext.Element {
    void deliver(Object state);

    S transform(CoroutineContext context);
}
