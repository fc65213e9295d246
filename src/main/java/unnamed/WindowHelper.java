/*
 * Static window helpers: one hides the system bars through the AndroidX compat insets controller,
 * which works across API levels, and the other wraps an intent in the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window helpers for full-screen TV screens, and the chooser an outside player is started through.
 */
public final class WindowHelper {

    /** Hides the status and navigation bars; a swipe from an edge shows them for a moment. */
    public static void configure(Activity activity) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // The swipe behaviour is set before hiding, so the bars come back only briefly instead of
        // staying.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** Lets the user pick the app that opens the intent. */
    public static Intent wrapIntent(Intent intent) {
        return Intent.createChooser(intent, null);
    }
}
