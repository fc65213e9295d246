/*
 * Runnable that performs one action on a Video1Activity, chosen by id when it runs. Id 0 activates
 * render, 1 makes danmaku visible, and 2 sets the control to mode 3 and shows the overlay. Every
 * other id hides binding.lambda. The same class can therefore be posted for several deferred
 * player actions.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class PlayerActionTask implements Runnable {
    public final int id;
    public final Video1Activity activity;

    public PlayerActionTask(Video1Activity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0 -> this.activity.render.setActive(true);
            case 1 -> {
                Video1Activity activity = this.activity;
                activity.setDanmakuVisible(true);
            }
            case 2 -> {
                Video1Activity activity = this.activity;
                activity.binding.control.setMode(3);
                activity.showOverlay();
            }
            default -> {
                View view = this.activity.binding.lambda;
                // The lambda view can be null, so it is hidden only when present.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
