/*
 * Runs one of four click actions chosen by kind, casting target to the type that action needs.
 * Kind 5 restarts the app from the crash screen, 6 closes the image viewer, 12 passes the proxy
 * dialog's text to its callback, and any other kind restores a backup from the restore dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * Shared click listener of the crash screen, the image viewer and two dialogs; kind selects the
 * action performed on target.
 */
public final class ClickListenerC implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerC(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5: {
                // The crash screen's restart button starts the app again with the crash config.
                CrashActivity activity = (CrashActivity) target;
                CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(activity.getIntent());
                // Without a crash config in the intent there is nothing to restart with, so the
                // screen just closes.
                if (config == null) {
                    activity.finish();
                    return;
                }
                CustomActivityOnCrash.restartApplication(activity, config);
                return;
            }
            case 6:
                // A click anywhere on the full-screen image closes it.
                ((Activity) target).finish();
                return;
            case 12: {
                // The proxy dialog hands the typed address to its screen and closes.
                ProxyDialog dialog = (ProxyDialog) target;
                // Spaces around the typed address are trimmed; an empty field still goes to
                // setProxy as an empty string.
                String proxy = ((TextView) dialog.binding.text).getText().toString().trim();
                dialog.callback.setProxy(proxy);
                dialog.dialog.dismiss();
                return;
            }
            // Every kind other than 5, 6 and 12 lands here, so target must be a RestoreDialog or
            // the cast throws.
            default: {
                // The restore dialog brings back the backup and loads the home again.
                RestoreDialog dialog = (RestoreDialog) target;
                // The dialog closes before the host check, so a host that isn't HomeActivity sees
                // it close with no restore.
                dialog.dialog.dismiss();
                if (!(dialog.host instanceof HomeActivity)) return;
                HomeActivity activity = (HomeActivity) dialog.host;
                ToastLogger.showLoading(activity);
                // Closed first, so that the next access opens the restored file.
                AppDatabase.get().close();
                App.execute(new BackupRestoreTask(new AdData() {
                    @Override
                    public void onSuccess() {
                        ToastLogger.dismissLoading();
                        // The config row in use is read again, from the restored file.
                        AppEnv.Holder.instance.config = null;
                        // load runs only after the restore task reports success, once the loading
                        // view is gone.
                        activity.load();
                    }
                }, 3));
            }
        }
    }
}
