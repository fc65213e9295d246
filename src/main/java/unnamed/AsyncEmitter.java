package unnamed;

public final class AsyncEmitter<T>
    extends AbstractObservable<T>
{
    public AsyncEmitter(RequestBuilder<T, ? extends RequestBuilder> requestBuilder)
    {
        super(requestBuilder);
    }

    @Override
    public final void onSubscribe(Subscription subscription)
    {
        // Stored before posting, so later posted tasks use this subscription.
        this.subscription = subscription;
        post(new SubscriptionTask(this));
    }

    @Override
    public final void onNext(Result<T> result)
    {
        // Each result is posted rather than delivered on the calling thread.
        post(new Runnable() {
            @Override
            public final void run() {
                subscription.module(result);
            }
        });
    }

    @Override
    public final void onError(Result<T> result)
    {
        // Errors are posted the same way, keeping them in order with results.
        post(new Runnable() {
            @Override
            public final void run() {
                subscription.onError(result);
            }
        });
    }
}
