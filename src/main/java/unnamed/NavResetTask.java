/*
 * A singleton task that fetches the package's launch intent and starts it in a new task, clearing
 * the current activity stack.
 */
package unnamed;

import android.content.Intent;

import com.ixtevex.android.tv.App;

/** Reopens the app at its launcher screen in a fresh task, so a saved navigation layout is rebuilt. */
public final class NavResetTask implements Runnable {
    public static final NavResetTask INSTANCE = new NavResetTask();

    @Override
    public void run() {
        App app = App.instance;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the package has no launcher activity, nothing happens.
        if (intent == null) return;
        // NEW_TASK lets an application context start the activity, and CLEAR_TASK drops the
        // existing stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
