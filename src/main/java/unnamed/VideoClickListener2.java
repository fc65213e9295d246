/*
 * Click listener that ties one Video1Activity to a fixed action code, set at construction, and
 * runs that action's steps on the activity each time its view is clicked.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

/**
 * Shared click handler for several controls; actionId picks the action, and any value other than 0
 * to 4 goes to Video1Activity.onButtonClick with the clicked view.
 */
public final class VideoClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final Video1Activity activity;

    public VideoClickListener2(Video1Activity video1Activity, int actionId) {
        this.actionId = actionId;
        this.activity = video1Activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.actionId;
        Video1Activity video1Activity = this.activity;
        switch (i) {
            case 0:
                int kernel = Video1Activity.kernel;
                video1Activity.setDanmakuVisible(true);
                // The search dialog is made once and reused; its episode listener is replaced on
                // each click and the search text refilled from the name shown.
                if (video1Activity.sender == null) {
                    video1Activity.sender = new DanmuSearchDialog(video1Activity);
                }
                video1Activity.sender.episodeListener = new Video1Listener(video1Activity, 6);
                str = video1Activity.binding.nameText.getText().toString();
                video1Activity.sender.setSearchText(str);
                video1Activity.sender.show();
                return;
            case 1:
                // render.sealed() decides the branch: true pauses playback, false resumes it.
                if (video1Activity.render.sealed()) {
                    video1Activity.pausePlayback();
                    return;
                } else {
                    video1Activity.resumePlayback();
                    return;
                }
            case 2:
                // The text from nextSpeed is shown first, then the value speed() returns afterward
                // goes to render.adapter.
                video1Activity.binding.ensure.permit.setText(video1Activity.runner.nextSpeed());
                video1Activity.render.adapter(video1Activity.runner.speed());
                return;
            case 3:
                // Playback of the current episode restarts only after the decoder switch, the view
                // rebuild and the search have all run.
                video1Activity.runner.switchDecoder();
                video1Activity.runner.rebuild(video1Activity.getPlayerView(), video1Activity.binding.playerView);
                video1Activity.search();
                video1Activity.playCurrentEpisode();
                return;
            case 4:
                int currentKernel = Video1Activity.kernel;
                video1Activity.setParseListVisible(true);
                return;
            default:
                Video1Activity.onButtonClick(video1Activity, view);
                return;
        }
    }
}
