/*
 * Single-choice dialog over STYLES and NAMES, which are matched by index and must stay the same
 * length. It reads the current style from NullChecks.runner() and saves a different choice under
 * home_ui before recreating the activity.
 */
package unnamed;

import android.app.Activity;

/**
 * The home menu's home options: the home style (home_ui: 0 filter home, 3 simple home, 4 and 5
 * the other two grids); a new style shows after the home restarts.
 */
public final class HomeOptionDialog {
    public static final int[] STYLES = {0, 3, 4, 5};
    public static final String[] NAMES = {"Filter home", "Simple home", "Grid home", "Compact home"};
    public final Activity activity;

    public HomeOptionDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        int current = NullChecks.runner();
        int checked = 0;
        // Picks the index of the current style. For example, current 4 gives checked 2, and a
        // value not in STYLES leaves the first entry checked.
        for (int i = 0; i < STYLES.length; i++) if (STYLES[i] == current) checked = i;
        new AlertDialogBuilder(activity, 0).setSingleChoiceItems(NAMES, checked, (dialog, which) -> {
            dialog.dismiss();
            // Picking the style already in use only closes the dialog, with no write and no
            // restart.
            if (STYLES[which] == current) return;
            PreferenceUtils.putValue("home_ui", STYLES[which]);
            // recreate rebuilds the activity so the saved style is read again.
            activity.recreate();
        }).create().show();
    }
}
