/*
 * Runnable that prepares and sends one AsyncEmitter request, reporting a failed preparation
 * straight to its callback.
 */
package unnamed;

import java.util.Objects;

public final class RequestTask implements Runnable {

    public final AsyncEmitter request;
    public final CacheEntry2 cacheEntry;

    public RequestTask(AsyncEmitter request) {
        this.request = request;
        this.cacheEntry = null;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(request.callback);
        try {
            // A second run or a failing buildCall lands in the catch; request.call may then be
            // null or an earlier call.
            request.prepareCall();
        } catch (Throwable throwable) {
            CallResult result = CallResult.failure(request.call, null, throwable);
            request.callback.onFailure(result);
            return;
        }
        if (cacheEntry != null) {
            CallResult.success(cacheEntry.data, request.call, null);
            Objects.requireNonNull(request.callback);
        }

        request.enqueueCall();
    }
}
