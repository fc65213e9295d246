/*
 * Long-press handler for Video1Activity: action 0 resets the runner's speed, shows the returned
 * text and passes the new speed to render.adapter; any other action calls status(0L).
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class Video1LongClickListener implements View.OnLongClickListener {
    public final int action;
    public final Video1Activity activity;

    public Video1LongClickListener(Video1Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Both branches return true, so the long press is always consumed.
        switch (action) {
            case 0:
                activity.binding.ensure.permit.setText(activity.runner.resetSpeed());
                activity.render.adapter(activity.runner.speed());
                return true;
            default:
                int kernel = Video1Activity.kernel;
                activity.status(0L);
                return true;
        }
    }
}
