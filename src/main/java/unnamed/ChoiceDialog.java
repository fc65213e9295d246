/*
 * Shows the player kind list with the stored choice checked; a tap stores that index under
 * "player_ui", refreshes the settings screen and closes.
 */
package unnamed;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

/**
 * The player kind choice of the settings screen: one of select_player_ui, stored as "player_ui"
 * (read back through NullChecks.getPlayerUi).
 */
public final class ChoiceDialog {
    public static final class Params {
        /**
         * Index of the row checked when the list opens.
         */
        public int selected;
    }

    public final SettingActivity activity;
    public final Params params = new Params();

    public ChoiceDialog(SettingActivity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialogBuilder(activity, 0)
                .setSingleChoiceItems(R.array.select_player_ui, params.selected, (dialog, which) -> {
                    // which is the tapped row's index in select_player_ui, saved before refresh so
                    // the screen reads the new value.
                    SettingsManager.putInt("player_ui", which);
                    activity.refresh();
                    dialog.dismiss();
                })
                .show();
    }
}
