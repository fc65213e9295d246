/*
 * Continuation base that stores a coroutine context and caches an intercepted form of itself.
 * intercepted() asks the context's Pipeline element, if there is one, to wrap this continuation,
 * and reuses the result on later calls. releaseIntercepted hands a wrapped form back to that
 * Pipeline and then sets the cache to CoroutineSingletons.INSTANCE.
 */
package unnamed;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation<Object> continuation) {
        // Takes the context of the given continuation, or null when that continuation is null;
        // getContext then fails the null check.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public ContinuationImpl(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        NullChecks.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            CoroutineContext context = getContext();
            int i = Pipeline.DEFAULT_FLAGS;
            Pipeline pipeline = context.get(Pipeline.PipelineProvider.INSTANCE);
            // With no Pipeline in the context, or when wrap returns null, the continuation serves
            // as its own intercepted form.
            if (pipeline == null || (continuation = pipeline.wrap(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Nothing is handed back when intercepted() was never called or cached this object itself;
        // otherwise the Pipeline must still be present in the context.
        if (continuation != null && continuation != this) {
            CoroutineContext context = getContext();
            int i = Pipeline.DEFAULT_FLAGS;
            CoroutineContext.Element element = context.get(Pipeline.PipelineProvider.INSTANCE);
            NullChecks.checkNotNull(element);
            ((Pipeline) element).enqueue(continuation);
        }
        this.intercepted = CoroutineSingletons.INSTANCE;
    }
}
