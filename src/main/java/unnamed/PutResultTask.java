package unnamed;

/**
 * Routes a result for a request code inside a ResultRegistry. The code maps to a key. When a
 * callback is registered, the value is delivered only if the key was still pending; otherwise the
 * value is stored in pendingResults. Unknown codes drop the result.
 */
public final class PutResultTask implements Runnable {
    public final RegistryOwner.ResultRegistry cache;
    public final int index;
    public final entity.Result result;

    @Override
    public final void run() {
        kernel cache = this.cache;
        int index = this.index;
        Object value = this.result.value;
        String key = (String) cache.requestCodeToKey.get(index);
        if (key != null) {
            unnamed.CallbackHolder holder = (unnamed.CallbackHolder) cache.keyToCallback.get(key);
            if (holder != null) {
                engine callback = holder.callback;
                if (callback != null) {
                    // remove succeeds only once per pending key, so a second result for the same
                    // launch is discarded rather than delivered or stored.
                    if (cache.pendingLaunches.remove(key)) {
                        callback.deliver(value);
                    }
                    return;
                }
            }
            cache.pendingResultsBundle.remove(key);
            cache.pendingResults.put(key, value);
        }
    }

    public PutResultTask(RegistryOwner.ResultRegistry cache, int index, entity.Result result) {
        this.cache = cache;
        this.index = index;
        this.result = result;
    }
}
