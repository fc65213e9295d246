/*
 * The listener is fixed per store, while the data lives in SiteConfigHolder's singleton, so any
 * code reading that holder sees the latest value.
 */
package unnamed;

import android.content.Context;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;

/**
 * Where ConfigCallback puts the backend config: storeAndPreload keeps it in SiteConfigHolder and
 * tells the listener on the main thread; clear drops it and tells the listener with an empty message.
 */
public final class ConfigStore {
    /**
     * Notified on both paths: onSuccess after storing, onError with an empty string after
     * clearing.
     */
    public final AdData listener;

    public ConfigStore(AdData listener) {
        this.listener = listener;
    }

    public final void clear() {
        SiteConfigHolder.getInstance().setData(null);
        App.post(() -> listener.onError(""));
    }

    public static void storeAndPreload(ConfigStore store, Context context, Adm.DataBean data) {
        SiteConfigHolder.getInstance().setData(data);
        // The holder is updated before posting, so the listener can read the new data when
        // onSuccess runs.
        App.post(store.listener::onSuccess);
    }
}
