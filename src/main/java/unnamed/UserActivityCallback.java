/*
 * Link action that refreshes the user activity when triggered and ignores any link it is given.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class UserActivityCallback extends LinkAction {
    public final UserActivity activity;

    public UserActivityCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.refresh();
    }


    /**
     * A link has no effect here; only onAction changes anything.
     */
    @Override
    public final void onLink(String link) {
    }
}
