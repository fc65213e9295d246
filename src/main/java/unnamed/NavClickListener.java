/*
 * Handles clicks on the home fragment: action 0 starts SearchActivity through its start helper,
 * and every other action starts UserActivity with a plain intent. Both read the activity from the
 * fragment's requireHostActivity at click time, so the listener holds only the fragment and the
 * action code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

/**
 * Click listener of the home screen: action 0 opens the search screen, any other action the user screen.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final SimpleHomeFragment host;

    @Override
    public final void onClick(View target) {
        switch (action) {
            case 0: {
                int stable = SimpleHomeFragment.STABLE;
                SearchActivity.start(this.host.requireHostActivity());
                return;
            }
            default: {
                int stable = SimpleHomeFragment.STABLE;
                Activity activity = this.host.requireHostActivity();
                final int flags = UserActivity.STABLE;
                activity.startActivity(new Intent(activity, UserActivity.class));
                return;
            }
        }
    }

    public NavClickListener(SimpleHomeFragment host, int action) {
        this.action = action;
        this.host = host;
    }
}
