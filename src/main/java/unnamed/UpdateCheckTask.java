/*
 * Success callback that tells the settings activity an update check is starting, creates and saves
 * a CrashLog with an empty value, and passes that log to onUpdateResult only when its key is not
 * empty.
 */
package unnamed;

import android.text.TextUtils;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class UpdateCheckTask extends AdData {
    public final SettingActivity activity;

    public UpdateCheckTask(SettingActivity settingActivity) {
        super();
        this.activity = settingActivity;
    }

    @Override
    public final void onSuccess() {
        SettingActivity settingActivity = this.activity;
        int i = SettingActivity.initFlag;
        settingActivity.onUpdateCheckStart();
        CrashLog crashLog = AppEnv.Updater.INSTANCE.create();
        crashLog.setValue("");
        crashLog.save();
        if (TextUtils.isEmpty(crashLog.getKey())) {
            return;
        }
        this.activity.onUpdateResult(crashLog);
    }
}
