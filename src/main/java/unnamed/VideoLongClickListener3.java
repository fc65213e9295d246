/*
 * Long-press handler for a VideoActivity control, with the behaviour picked by the action code
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoLongClickListener3 implements View.OnLongClickListener {
    public final int action;
    public final VideoActivity activity;

    public VideoLongClickListener3(VideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Action 0 refreshes text and adapter from walker. Any other value calls setOpening(0L).
        switch (action) {
            case 0:
                // resetSpeed's return value becomes the label, and the numeric speed is read only
                // afterwards, so the sender gets the value after the reset.
                activity.binding.overlayControl.speedControl.setText(activity.walker.resetSpeed());
                activity.sender.setSpeed(activity.walker.speed());
                return true;
            default:
                int linker = VideoActivity.linker;
                activity.setOpening(0L);
                return true;
        }
    }
}
