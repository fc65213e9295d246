/*
 * Long-click handler for the settings screen, where the action code picks the behavior. Action 0
 * sets the activity's dialog type to 1 and shows a ThemeDialog in mode 1 with editing on. Any
 * other value stores the negation of NullChecks.global() under "backup_auto" and refreshes the
 * backup label from AppDatabase.getBackupText(). Both cases return true, so the click is consumed.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingLongClickListener2 implements View.OnLongClickListener {
    public final SettingActivity activity;
    public final int action;

    public SettingLongClickListener2(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                int flag = SettingActivity.flag;
                Objects.requireNonNull(settingActivity);
                ThemeDialog pushDialog = new ThemeDialog(settingActivity);
                settingActivity.dialogType = 1;
                pushDialog.mode = 1;
                pushDialog.editMode = true;
                pushDialog.show();
                return true;
            default:
                SettingActivity settingActivity2 = this.activity;
                int flag2 = SettingActivity.flag;
                Objects.requireNonNull(settingActivity2);
                PreferenceUtils.putValue("backup_auto", !NullChecks.global());
                settingActivity2.binding.backupText.setText(AppDatabase.getBackupText());
                return true;
        }
    }
}
