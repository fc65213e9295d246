/*
 * Runs one of three actions on a LiveActivity, chosen by the code given at construction, so a
 * single Runnable type can be posted for several deferred jobs.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveActionRunner implements Runnable {
    public final int action;
    public final LiveActivity activity;

    public LiveActionRunner(LiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final LiveActivity activity = this.activity;
        // 0 passes the player's holder state to Assertions2.check and then schedules delayedTask
        // after 800 ms, 1 refreshes, and any other value installs a click listener bound to the
        // activity.
        switch (action) {
            case 0:
                Assertions2.check(((PlayerHolder) activity.player.holder).state);
                App.postDelayed(activity.delayedTask, 800L);
                break;
            case 1:
                activity.refresh();
                break;
            default:
                new ClickDispatcher().setClickListener(new ClickListener(activity));
                break;
        }
    }
}
