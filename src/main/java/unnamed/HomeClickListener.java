/*
 * One click listener class serves several home buttons, with the kind chosen at construction
 * picking the action. Kind 0 hands the activity to ServiceActivity.device, kinds 1 and 2 start the
 * user and ranking activities, and any other kind shows a HomeDialog whose config type is 0. Each
 * branch checks that the activity is non-null before acting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import java.util.Objects;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Drives the switch in onClick; any value other than 0, 1 or 2 falls to the dialog branch.
     */
    public final int kind;
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                HomeActivity activity = this.activity;
                int helper = HomeActivity.helper;
                // Throws NullPointerException if the listener was built with a null activity,
                // before any navigation happens.
                Objects.requireNonNull(activity);
                ServiceActivity.device(activity);
                break;
            case 1:
                Activity activity2 = this.activity;
                int helper2 = HomeActivity.helper;
                Objects.requireNonNull(activity2);
                activity2.startActivity(new Intent(activity2, UserActivity.class));
                break;
            case 2:
                Context activity3 = this.activity;
                int helper3 = HomeActivity.helper;
                Objects.requireNonNull(activity3);
                activity3.startActivity(new Intent(activity3, RankingActivity.class));
                break;
            default:
                HomeActivity activity4 = this.activity;
                int helper4 = HomeActivity.helper;
                Objects.requireNonNull(activity4);
                HomeDialog dialog = new HomeDialog(activity4);
                // Only type 0 is ever requested from this listener, and it is set before show is
                // called.
                dialog.config.type = 0;
                dialog.show();
                break;
        }
    }

    /**
     * Arguments come activity first, then kind, the reverse of the field order.
     */
    public HomeClickListener(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

}
