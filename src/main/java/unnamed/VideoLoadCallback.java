package unnamed;

import android.app.Activity;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

/**
 * Built with a Video1Activity it is that screen's ListLoader.Callback; built with a VideoActivity
 * it is that screen's TokenHolder.Callback.
 */
public final class VideoLoadCallback implements ListLoader.Callback, TokenHolder.Callback {
    public final Video1Activity activity;
    public final String filePath;
    public final VideoActivity videoActivity;
    public final String keyword;

    public VideoLoadCallback(Video1Activity activity, String path) {
        this.activity = activity;
        this.filePath = path;
        this.videoActivity = null;
        this.keyword = null;
    }

    public VideoLoadCallback(VideoActivity videoActivity, String str) {
        this.activity = null;
        this.filePath = null;
        this.videoActivity = videoActivity;
        this.keyword = str;
    }

    @Override
    public final void onLoaded(List<ListItem> list) {
        // The follow-up runs on the activity's UI thread with the stored path; the loaded list is
        // not passed on.
        this.activity.runOnUiThread(new DispatchRunnable(this, this.filePath, 23));
    }

    /**
     * Load errors are ignored.
     */
    @Override
    public final void onError(String string) {
    }

    @Override
    public final void onKeyword(String str) {
    }

    /**
     * The result list is not passed on; only the stored keyword reaches the UI thread.
     */
    @Override
    public final void onResults(List<ScaleRenderer> list) {
        Activity activity = this.videoActivity;
        String keyword = this.keyword;
        // Posted with runOnUiThread because results may arrive off the main thread.
        activity.runOnUiThread(new DispatchRunnable(this, keyword, 24));
    }
}
