/*
 * A click handler for the settings screen. Its action code is fixed at construction and picks what
 * a click does: open a theme dialog in mode 0 or 1, reload and post an image event, or open a
 * choice dialog preset to the current choice. It can also clear the cache, request storage
 * permission, or otherwise set up and attach the settings manager.
 */
package unnamed;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {

	public final int action;
	public final SettingActivity activity;

	public SettingClickListener(SettingActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				// Action 0 does nothing unless the activity allows selection; action 1 has no such
				// check.
				if (activity.canSelect) {
					ThemeDialog themeDialog = new ThemeDialog(activity);
					// The activity's selectType and the dialog mode are given the same value: 0
					// here, 1 in the next case.
					activity.selectType = ((int) (0));
					themeDialog.mode = ((int) (0));
					themeDialog.show();
				}
				break;
			case 1:
				ThemeDialog optionDialog = new ThemeDialog(activity);
				activity.selectType = 1;
				optionDialog.mode = 1;
				optionDialog.show();
				break;
			case 2:
				Utils.reload(activity);
				Globals.getBus().post(new DelayedAction(DelayedAction.IMAGE));
				break;
			case 3:
				ChoiceDialog choiceDialog = new ChoiceDialog(activity);
				int choice = activity.getChoice();
				choiceDialog.params.selected = choice;
				choiceDialog.show();
				break;
			case 4:
				new ClearCacheTask(activity).execute();
				break;
			case 5:
				// Request code 10 marks the result as this storage permission request's.
				ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
				break;
			// Any action code outside 0 to 5 lands here.
			default:
				SettingsManager manager = SettingsManager.Holder.INSTANCE;
				manager.init();
				manager.attach(activity);
				break;
		}
	}
}
