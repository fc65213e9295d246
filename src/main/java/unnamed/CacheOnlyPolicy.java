/*
 * Overrides setRequest to keep the callback, then posts a TaskRunnable for this policy through
 * postToMainThread.
 */
package unnamed;

/**
 * The policy that answers from a cached entry when there is one and requests otherwise; it runs
 * through TaskRunnable.
 */
public final class CacheOnlyPolicy<T> extends Task3<T> {

    public CacheOnlyPolicy(BaseRequest<T, ? extends BaseRequest> request) {
        super(request);
    }

    @Override
    public final void setRequest(ExceptionCallback callback) {
        // Stored first so the posted task can reach the callback.
        this.callback = callback;
        postToMainThread(new TaskRunnable(this));
    }
}
