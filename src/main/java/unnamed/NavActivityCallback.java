package unnamed;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

/**
 * Routes settings callbacks back to the nav activity; both handlers share one sequence, and
 * onError only adds a toast of the text first.
 */
public final class NavActivityCallback extends AdData {
    public final SettingNavActivity activity;

    public NavActivityCallback(SettingNavActivity settingNavActivity) {
        this.activity = settingNavActivity;
    }

    @Override // unnamed.AdData
    public final void onSuccess() {
        int i = SettingNavActivity.navIndex;
        this.activity.dialog();
        ToastLogger.dismissLoading();
        DelayedAction.cancel();
        DelayedAction.schedule();
    }

    @Override // unnamed.AdData
    public final void onError(String str) {
        ToastLogger.showToast(str);
        int i = SettingNavActivity.navIndex;
        this.activity.dialog();
        ToastLogger.dismissLoading();
        DelayedAction.cancel();
        DelayedAction.schedule();
    }
}
