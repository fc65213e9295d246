/*
 * Runs one account-page job chosen by an int kind. Only kind 4 does anything: it starts a package
 * fetch whose result goes to a callback bound to the activity.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.UserActivity;

/**
 * A background job of the account page, by kind: 4 asks the backend for the VIP packages, which
 * UserPackageCallback lists in the meal dialog.
 */
public final class VideoActionRunner implements Runnable {
    public final UserActivity activity;
    public final int kind;

    public VideoActionRunner(UserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) new UserApi().fetchGroups(new UserPackageCallback(activity));
    }
}
