/*
 * When its success callback fires, puts the text returned by AppDatabase.getCacheSize() into the
 * settings screen's cache size view.
 */
package unnamed;

import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class CacheSizeUpdater extends AdData {
    public final SettingActivity activity;

    public CacheSizeUpdater(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.binding.cacheSizeText
                .setText(AppDatabase.getCacheSize());
    }
}
