/*
 * Handles one dialog button press, and the action depends on actionType, fixed at construction.
 * Action 0 relaunches the app from its launch intent and exits the process. Action 1 saves state,
 * writes the crash and error log entries back, and schedules a navigation reset. Any other value
 * dismisses a search dialog. The object passed as target must be of the type its action casts to,
 * or onClick throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int actionType;

    public DialogClickListener(Object context, int actionId) {
        this.actionType = actionId;
        this.target = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int arg) {
        switch (actionType)
        {
        // The launch intent is started with CLEAR_TOP and NEW_TASK before finish and
        // System.exit(0). This way a fresh task replaces the current one as the process ends.
        case 0:
        {
            SettingCustomActivity self = (SettingCustomActivity)target;
            Intent intent = self.getBaseContext().getPackageManager().getLaunchIntentForPackage(self.getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            self.startActivity(intent);
            self.finish();
            System.exit(0);
            break;
        }
        case 1:
        {
            SettingNavActivity self = (SettingNavActivity)target;
            Utils.saveState(self);
            // Entries of type 0 and then type 1 are each passed back to CrashLog.update with their
            // own key and value. An empty list skips its loop.
            List<CrashLog> crashs = CrashLog.listByType(0);
            if (crashs.size() > 0) {
                for (int i = 0; i < crashs.size(); i++) {
                    CrashLog.update(crashs.get(i).getKey(), crashs.get(i).getValue());
                }
            }
            List<CrashLog> errors=  CrashLog.listByType(1);
            if (errors.size() > 0) {
                for (int i = 0; i < errors.size(); i++) {
                    CrashLog.update(errors.get(i).getKey(), errors.get(i).getValue());
                }
            }
            // The reset runs two seconds later on the looper of the thread that handled the click.
            new Handler().postDelayed(NavResetTask.INSTANCE,
                    2000L);
            break;
        }
        default:
        {
            DanmuSearchDialog self = (DanmuSearchDialog)target;
            self.dismiss();
            break;
            }
        }
    }
}
