/*
 * Runs a request with no cache. setRequest keeps the callback and posts TaskRunnable6 for this
 * task. A ready result reaches onSuccess and a cleared one reaches onFailure, each posted to the
 * main thread.
 */
package unnamed;

/**
 * The no-cache policy: each run builds the call and sends it, and the outcome goes to the
 * callback on the main thread.
 */
public class Task3<T> extends BaseRequest2<T> {

    public Task3(BaseRequest<T, ? extends BaseRequest> request) {
        super(request);
    }

    @Override
    public void setRequest(ExceptionCallback callback) {
        // Both outcome runnables read this field when they run, so it must be set before the call
        // is started.
        this.callback = callback;
        postToMainThread(new TaskRunnable6(this));
    }

    @Override
    public final void onResourceReady(CallResult<T> result) {
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public final void onResourceCleared(CallResult<T> result) {
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                callback.onFailure(result);
            }
        });
    }
}
