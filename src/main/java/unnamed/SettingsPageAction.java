package unnamed;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingsPageAction extends LinkAction {
    public final SettingActivity activity;

    public SettingsPageAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * Empties the kept text of the config row in use and saves it, then hands control to the
     * activity's driver.
     */
    @Override
    public final void openSettings(){
        CrashLog crashLog = AppEnv.Updater.SiteRepository.createCrashLog();
        crashLog.setValue("");
        crashLog.save();
        int settingFlag = SettingActivity.settingFlag;
        this.activity.driver();
    }
}
