/*
 * Forwards a request's results to a callback on the main thread. setRequest stores the callback
 * and posts a RequestTask; each later ready or cleared result is posted back as onSuccess or
 * onFailure.
 */
package unnamed;

public final class AsyncEmitter<T>
    extends BaseRequest2<T>
{
    public AsyncEmitter(BaseRequest<T, ? extends BaseRequest> requestBuilder)
    {
        super(requestBuilder);
    }

    @Override
    public final void setRequest(ExceptionCallback subscription)
    {
        // The callback is stored before the task is posted, so results from that task can reach
        // it.
        this.callback = subscription;
        postToMainThread(new RequestTask(this));
    }

    @Override
    public final void onResourceReady(CallResult<T> result)
    {
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public final void onResourceCleared(CallResult<T> result)
    {
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                callback.onFailure(result);
            }
        });
    }
}
