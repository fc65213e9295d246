/*
 * Click listener shared by HomeActivity buttons, where the action number fixed at construction
 * picks which screen opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class HomeClickListener2 implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener2(HomeActivity homeActivity, int i) {
        this.action = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens search and 1 opens live; every other value, e.g. 2 or -1, falls to the
        // default branch and opens ThemeChangeActivity.
        switch (this.action) {
            case 0:
                HomeActivity activity = this.activity;
                SearchActivity.start(activity);
                return;
            case 1:
                HomeActivity activity2 = this.activity;
                LiveActivity.start(activity2);
                return;
            default:
                HomeActivity homeActivity = this.activity;
                // Theme change is started with a plain explicit intent, while the other two go
                // through each activity's own static start helper.
                homeActivity.startActivity(new Intent(homeActivity, ThemeChangeActivity.class));
                return;
        }
    }
}
