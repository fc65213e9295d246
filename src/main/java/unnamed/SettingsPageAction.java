package unnamed;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingsPageAction extends LinkAction {
    public final SettingActivity activity;

    public SettingsPageAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * Logs an empty message and sends it before handing control to the activity's driver.
     */
    @Override
    public final void openSettings(){
        CrashLog crashLog = AppEnv.Updater.SiteRepository.createCrashLog();
        crashLog.log("");
        crashLog.send();
        int settingFlag = SettingActivity.settingFlag;
        this.activity.driver();
    }
}
