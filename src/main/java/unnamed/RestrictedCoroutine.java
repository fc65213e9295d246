package unnamed;

/**
 * Base continuation fixed to the empty coroutine context: the constructor rejects a non-null
 * completion with any other context, and getContext always returns EmptyContext.EMPTY.
 */
public abstract class RestrictedCoroutine extends BaseContinuationImpl {
    public RestrictedCoroutine(Continuation<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.EMPTY) throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.EMPTY;
    }
}
