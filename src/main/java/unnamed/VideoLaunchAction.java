/*
 * An AdData callback that carries the source, site key, vod id, play URL and episode name needed
 * to start playback. On success it opens VideoActivity with the source's site plus the stored
 * values, calls DelayedAction flush and then reset, and hides the loading indicator.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * Holds what is needed to open one video; onSuccess opens it and clears pending state,
 * onError only reports the text.
 */
public final class VideoLaunchAction extends AdData {
    public final SourceHolder2 source;
    public final String siteKey;
    public final String vodId;
    public final String playUrl;
    public final String episodeName;

    public VideoLaunchAction(SourceHolder2 source, String siteKey, String vodId, String playUrl, String episodeName) {
        this.source = source;
        this.siteKey = siteKey;
        this.vodId = vodId;
        this.playUrl = playUrl;
        this.episodeName = episodeName;
    }

    @Override
    public final void onSuccess() {
        VideoActivity.openAndPlay(source.getSite(), siteKey, vodId, playUrl, episodeName);
        DelayedAction.flush();
        DelayedAction.reset();
        ToastLogger.dismissLoading();
    }

    @Override
    public final void onError(String keyword) {
        ToastLogger.showToast(keyword);
        // The loading indicator is hidden on both the success and the error path, after the toast
        // in this case.
        ToastLogger.dismissLoading();
    }
}
