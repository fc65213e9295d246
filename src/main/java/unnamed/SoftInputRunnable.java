/*
 * Runs one of two jobs chosen by mode. Mode 0 passes forced to a ScreenTask's controller as the
 * video-rendering flag, and any other mode shows the soft keyboard for a View. For the view, a
 * true forced first tries a WindowInsetsControllerCompat to show the IME, and if no controller is
 * found, or forced is false, it falls back to InputMethodManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.WeakHashMap;

public final class SoftInputRunnable implements Runnable {
    /**
     * 0 selects the screen-task job, and every other value selects the keyboard job.
     */
    public final int mode;
    /**
     * Must be a ScreenController.ScreenTask when mode is 0 and a View otherwise, or the cast in
     * run throws ClassCastException.
     */
    public final Object target;
    public final boolean forced;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ScreenController.ScreenTask task = (ScreenController.ScreenTask)this.target;
                boolean needRendering = this.forced;
                ScreenController screenController = task.listener;
                int videoTrackId = TaskUtils.defaultFlag;
                screenController.onVideoRenderingChanged(needRendering);
                return;
            default:
                View view = (View)this.target;
                boolean forced = this.forced;
                Object obj = null;
                if (forced) {
                    WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
                    WindowInsetsControllerCompat insetsController;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Walk the context chain up to the hosting activity's window
                        Context context = view.getContext();
                        while (true) {
                            // Wrappers are unwrapped until an Activity is reached, so a theme
                            // wrapper around an Activity uses that Activity's window. The chain
                            // ending without an Activity, or an Activity with no window, yields a
                            // null controller.
                            if (context instanceof ContextWrapper) {
                                if (!(context instanceof Activity)) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                    continue;
                                }
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    insetsController = new WindowInsetsControllerCompat(window, view);
                                    break;
                                }
                            }
                            insetsController = null;
                            break;
                        }
                    } else {
                        // On API 30 and above the controller comes from androidx ViewCompat, with
                        // no context walk.
                        insetsController = androidx.core.view.ViewCompat.getWindowInsetsController(view);
                    }
                    if (insetsController != null) {
                        insetsController.show(WindowInsetsCompat.Type.ime());
                        // Returning here skips the InputMethodManager fallback, so the keyboard is
                        // requested only once.
                        return;
                    }
                }
                // Flag 1 passed to showSoftInput is InputMethodManager.SHOW_IMPLICIT.
                Context context = view.getContext();
                // API 23 and above look the service up by class; older levels resolve its name
                // first and leave obj null if the name is null.
                if (Build.VERSION.SDK_INT >= 23) {
                    obj = ContextCompat.getSystemService(context, InputMethodManager.class);
                } else {
                    String name = ContextCompat.getSystemServiceName(context, InputMethodManager.class);
                    if (name != null) {
                        obj = context.getSystemService(name);
                    }
                }
                ((InputMethodManager)obj).showSoftInput(view, 1);
        }
    }

    /**
     * The arguments run target, forced, mode, unlike the field order.
     */
    public SoftInputRunnable(Object obj, boolean forced, int mode) {
        this.mode = mode;
        this.target = obj;
        this.forced = forced;
    }
}
