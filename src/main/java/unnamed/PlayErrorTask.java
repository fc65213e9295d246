/*
 * Runnable that hides the owner's loading progress bar and shows an error toast. Mode 0 reports
 * that the video has no playback link. Any other mode reports a failure to parse the episodes.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

public final class PlayErrorTask implements Runnable {

    public final EpisodeListFetcher owner;

    public final int mode;

    public PlayErrorTask(EpisodeListFetcher owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((ProgressBar) owner.owner.binding.loadingProgress).setVisibility(View.GONE);
                ToastLogger.showToast("该视频无播放链接");
                return;
            default:
                ((ProgressBar) owner.owner.binding.loadingProgress).setVisibility(View.GONE);
                ToastLogger.showToast("解析集数失败");
        }
    }

}
