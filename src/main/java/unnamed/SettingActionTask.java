/*
 * On success, hides the loading indicator through ToastLogger and then tells the stored
 * SettingActivity that its task finished.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingActionTask
    extends AdData {
  public final SettingActivity activity;

  public SettingActionTask(final SettingActivity preference) {
    super();
    activity = preference;
  }

  @Override
  public void onSuccess() {
    ToastLogger.dismissLoading();
    final SettingActivity preference =
        activity;
    preference.onTaskFinished();
  }

}
