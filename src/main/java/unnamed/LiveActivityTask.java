/*
 * Runnable that performs one of three actions on a LiveActivity, chosen by kind. A kind of 0 sets
 * the activity's mapper flag to false, 1 calls entity, and any other value calls format.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveActivityTask implements Runnable {

    public final int kind;

    public final LiveActivity activity;

    @Override
    public final void run() {
        int n = this.kind;
        LiveActivity activity;
        // Values other than 0 and 1 all reach the default branch.
        switch (n) {
            default:
                activity = this.activity;
                activity.format();
                break;
            case 1:
                activity = this.activity;
                activity.entity();
                break;
            case 0:
                activity = this.activity;
                activity.mapper = false;
                break;
        }
    }

    public LiveActivityTask(LiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


}
