/*
 * Routes a click on the live screen to one of four actions, chosen by the fixed action code given
 * at construction: switching the player, the time handler, reverse, or flipping the invert
 * preference.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveClickListener implements View.OnClickListener {

    public final LiveActivity activity;

    /**
     * 0: toggle
     * 1: time
     * 2: reverse
     * other: invert
     * */
    public final int action;

    public LiveClickListener(LiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0: toggle(activity); break;
            case 1: LiveActivity.onTime(activity, v);break;
            case 2: reverse(activity, false); break;
            // Any code other than 0, 1 or 2, for example 3 or -1, falls through to invert.
            default: invert(activity);
        }
    }

    /**
     * The player value is saved only after togglePlayer, so the new choice is the one persisted.
     * The player is then applied and refreshed so playback matches it.
     */
    private static void toggle(LiveActivity activity){
        activity.liveConfig.togglePlayer();
        PreferenceUtils.putValue("player_live", activity.liveConfig.player);
        activity.applyPlayer();
        activity.refreshPlayer();
    }

    private static void invert(LiveActivity activity) {
        // Stores the opposite of the current flag, then sets the view's activated state from
        // NullChecks.isInverted().
        PreferenceUtils.putValue("invert", !NullChecks.isInverted());
        ((ControlBinding) activity.binding.presenter).liveView.setActivated(NullChecks.isInverted());
    }

    /**
     * The click path always passes passively as false.
     */
    private static void reverse(LiveActivity activity, boolean passively) {
        activity.onReverse(passively);
    }
}
