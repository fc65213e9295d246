/*
 * Coroutine context element, found under the key PipelineProvider.INSTANCE, that wraps
 * continuations and enqueues them.
 */
package unnamed;

public interface Pipeline extends CoroutineContext.Element {
    /**
     * Computed once through defaultFlags(), which gives 0.
     */
    int DEFAULT_FLAGS = defaultFlags();

    static int defaultFlags() {
        return 0;
    }

    <T> Continuation<T> wrap(Continuation<? super T> continuation);

    void enqueue(Continuation<?> continuation);

    final class PipelineProvider implements CoroutineContext.Key<Pipeline> {
        public static final PipelineProvider INSTANCE = new PipelineProvider();
    }
}
