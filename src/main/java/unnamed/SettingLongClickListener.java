/*
 * Long-click listener for SettingActivity whose action code picks the handler: 0 opens a
 * ThemeDialog in mode 2 with editing on, 1 prepares and starts the shared SettingsManager with the
 * activity, and any other code posts an UpdateCheckTask. Every case returns true, consuming the
 * long click.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final SettingActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                int i = SettingActivity.flag;
                Objects.requireNonNull(settingActivity);
                ThemeDialog themeDialog = new ThemeDialog(settingActivity);
                // The activity's dialogMode is set to the same mode as the dialog before it is
                // shown.
                settingActivity.dialogMode = 2;
                themeDialog.mode = 2;
                themeDialog.editMode = true;
                themeDialog.show();
                return true;
            case 1:
                SettingActivity settingActivity2 = this.activity;
                int i2 = SettingActivity.flag;
                Objects.requireNonNull(settingActivity2);
                SettingsManager instance = SettingsManager.Holder.INSTANCE;
                // prepare is called before start on the singleton.
                instance.prepare();
                instance.start(settingActivity2);
                return true;
            default:
                // Any action other than 0 or 1, negatives included, ends up here.
                SettingActivity settingActivity3 = this.activity;
                int i3 = SettingActivity.flag;
                Objects.requireNonNull(settingActivity3);
                FileUtils2.postTask(new UpdateCheckTask(settingActivity3));
                return true;
        }
    }

    /**
     * The action is fixed at construction, so each instance keeps one behaviour.
     */
    public SettingLongClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }
}
