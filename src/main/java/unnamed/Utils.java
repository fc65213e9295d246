/*
 * Static helpers for the settings screens: a back-key test for dialogs, a refresh of the settings
 * activity, and saving the navigation mask chosen there.
 */
package unnamed;

import android.view.KeyEvent;

import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

/**
 * Small helpers of the setting screens and their dialogs.
 */
public final class Utils {

    /** The release of Back (or Escape, B on a game pad), the key that closes a dialog. */
    public static boolean isBackKey(KeyEvent event) {
        int code = event.getKeyCode();
        // Only ACTION_UP counts, so the down event and key repeats while the key is held don't
        // trigger a close; one press acts once.
        return event.getAction() == KeyEvent.ACTION_UP
                && (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ESCAPE || code == KeyEvent.KEYCODE_BUTTON_B);
    }

    /** Shows the stored settings on the screen again. */
    public static void reload(SettingActivity activity) {
        activity.refresh();
    }

    /** Stores the navigation chosen on the screen; the home shows those entries from its next start. */
    public static void saveState(SettingNavActivity activity) {
        // Writes the activity's navMask as it is under the home_nav key, without checking it.
        PreferenceUtils.putValue("home_nav", activity.navMask);
    }
}
