/*
 * Handles clicks on the cast screen using a type code fixed at construction. Code 0 stops the
 * player, resets state and closes the cast, code 1 handles a device pick, and any other code only
 * closes the cast.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;

public final class CastClickListener implements View.OnClickListener {
    public final int type;
    public final CastActivity activity;

    public CastClickListener(CastActivity castActivity, int type) {
        this.type = type;
        this.activity = castActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    CastActivity activity = this.activity;
                    // Playback is stopped before the state is reset and the cast is closed.
                    activity.player.stop();
                    activity.resetState();
                    activity.closeCast();
                    return;
                }
            case 1:
                CastActivity.onDeviceSelected(this.activity, view);
                return;
            default:
                {
                    CastActivity activity = this.activity;
                    int state = CastActivity.castState;
                    activity.closeCast();
                    return;
                }
        }
    }
}
