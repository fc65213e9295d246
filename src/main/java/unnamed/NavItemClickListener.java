/*
 * Handles clicks on two rows of the navigation settings screen, choosing by the kind fixed at
 * construction. Kind 0 opens SettingDanmuActivity, and every other kind shows a ProxyDialog over
 * the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import java.util.Objects;

public final class NavItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingNavActivity activity;

    public NavItemClickListener(SettingNavActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag;
        SettingNavActivity activity;
        switch (this.kind) {
            case 0:
                activity = this.activity;
                flag = SettingNavActivity.defaultFlag;
                // If the listener was built with a null activity, this throws NullPointerException
                // before the activity is used.
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, SettingDanmuActivity.class));
                return;
            default:
                activity = this.activity;
                flag = SettingNavActivity.defaultFlag;
                Objects.requireNonNull(activity);
                new ProxyDialog(activity).show();
                return;
        }
    }
}
