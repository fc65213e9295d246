/*
 * Clears the cache on App's executor and passes the settings screen along, so its cache size is
 * shown again afterwards.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

/**
 * Clears the cache folder in the background (TaskRunnable7's default kind); the settings screen
 * then shows the new cache size.
 */
public final class ClearCacheTask {
    public final SettingActivity activity;

    public ClearCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        App.execute(new TaskRunnable7(new CacheSizeUpdater(activity), -1));
    }
}
