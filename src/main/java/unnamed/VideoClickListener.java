/*
 * Click handler for VideoActivity controls; the actionId picks the action. The actions are
 * flipping the loop button's activated state, opening an input dialog, calling reader, setting
 * danmaku visibility, setting the ending and showing info. Other ids go to
 * VideoActivity.onButtonClick.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoClickListener implements View.OnClickListener {

    public final int actionId;
    public final VideoActivity activity;

    @Override
    public final void onClick(View value) {
        switch (actionId)
        {
            case 0:
            {
                View toggleView = activity.binding.overlayControl.loopButton;
                toggleView.setActivated(!toggleView.isActivated());
                break;
            }

            case 1:
            {
                activity.hideOverlay(true);
                if (activity.inputDialog == null) {
                    // The dialog is created once and reused, but each time it opens its listener
                    // is replaced and its text is reset to the current opening-control text.
                    activity.inputDialog = new InputDialog(activity);
                }
                activity.inputDialog.listener = new VideoInputListener(activity);
                String text = activity.binding.overlayControl.openingControl.getText().toString();
                activity.inputDialog.setText(text);
                activity.inputDialog.show();
                break;
            }

            case 2:
                activity.reader();
                break;

            case 3:
                // Danmaku is visible exactly when NullChecks.bundle() returns 1.
                activity.setDanmakuVisible(NullChecks.bundle() == 1);
                break;

            case 4:
            {
                long position = activity.walker.position();
                long duration = activity.walker.duration();
                // Only the second half counts: with duration 1000 and position 800, setEnding gets
                // 200, while position 300 does nothing.
                if (position >= 0L && position >= duration / 2L) {
                    activity.setEnding(duration - position);
                }
                break;
            }
            case 5:
                activity.setInfoVisible(true);
                break;
            default:
                VideoActivity.onButtonClick(activity, value);
                break;
        }

    }

    public VideoClickListener(VideoActivity videoActivity, int id)
    {
        actionId = id;
        activity = videoActivity;
    }


}
