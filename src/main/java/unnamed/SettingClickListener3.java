/*
 * Long-click handler for a SettingActivity, with the action picked by type. Type 0 opens a
 * ThemeDialog in edit mode with mode 0 and sets the activity's dialogType to 0. Any other type
 * flips the boolean setting "app_h", which defaults to false, and shows one of two toasts chosen
 * by the new value. Both paths return true, consuming the long click.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingClickListener3 implements View.OnLongClickListener {
    public final SettingActivity activity;
    public final int type;

    public SettingClickListener3(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                int mode = SettingActivity.mode;
                // Throws NullPointerException here if the listener was built without an activity.
                Objects.requireNonNull(settingActivity);
                ThemeDialog pushDialog = new ThemeDialog(settingActivity);
                settingActivity.dialogType = 0;
                pushDialog.mode = 0;
                pushDialog.editMode = true;
                pushDialog.show();
                return true;
            }
            default: {
                SettingActivity settingActivity = this.activity;
                int mode = SettingActivity.mode;
                Objects.requireNonNull(settingActivity);
                Boolean defaultValue = Boolean.FALSE;
                SettingsManager.setBoolean("app_h", !SettingsManager.getBoolean("app_h", defaultValue).booleanValue());
                String message;
                // The value is read back after the write, so the toast reflects what was stored.
                if (SettingsManager.getBoolean("app_h", defaultValue).booleanValue()) {
                    message = "已开启自动背景";
                } else {
                    message = "已关闭自动背景";
                }

                ToastLogger.showToast(message);
                return true;
            }
        }
    }
}
