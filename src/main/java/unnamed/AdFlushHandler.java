/*
 * Callback for an ad-data request: an error shows its message as a toast, and success calls
 * DelayedAction.cancelPending then runPending before posting a DispatchRunnable built from the
 * stored items to the app.
 */
package unnamed;

import com.ixtevex.android.tv.App;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AdFlushHandler extends AdData {
    public final List items;

    public AdFlushHandler(List items) {
        this.items = items;
    }

    @Override
    public final void onError(String message) {
        ToastLogger.showToast(message);
    }

    @Override
    public final void onSuccess() {
        DelayedAction.cancelPending();
        DelayedAction.runPending();
        List items = this.items;
        ConcurrentHashMap cache = CacheStore.cache;
        App.post(new DispatchRunnable(items, 19));
    }
}
