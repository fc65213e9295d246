package unnamed;

import android.view.KeyEvent;

import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import java.util.Objects;

/**
 * Small helpers of the setting screens and their dialogs.
 */
public final class Utils {

    /** The release of Back (or Escape, B on a game pad), the key that closes a dialog. */
    public static boolean isBackKey(KeyEvent event) {
        int code = event.getKeyCode();
        return event.getAction() == KeyEvent.ACTION_UP
                && (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ESCAPE || code == KeyEvent.KEYCODE_BUTTON_B);
    }

    /** Shows the stored settings on the screen again. */
    public static void reload(SettingActivity activity) {
        activity.refresh();
    }

    /** Each value of the screen is stored as it is changed, so there is nothing left to write. */
    public static void saveState(SettingNavActivity activity) {
        Objects.requireNonNull(activity);
    }
}
