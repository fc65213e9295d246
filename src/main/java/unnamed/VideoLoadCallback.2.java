package unnamed;

import android.app.Activity;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

public final class VideoLoadCallback implements TokenHolder.Callback {
    public final VideoActivity activity;
    public final String keyword;

    public VideoLoadCallback(VideoActivity videoActivity, String str) {
        this.activity = videoActivity;
        this.keyword = str;
    }

    @Override
    public final void onKeyword(String str) {
    }

    /**
     * The result list is not passed on; only the stored keyword reaches the UI thread.
     */
    @Override
    public final void onResults(List<ScaleRenderer> list) {
        Activity activity = this.activity;
        String keyword = this.keyword;
        // Posted with runOnUiThread because results may arrive off the main thread.
        activity.runOnUiThread(new SwitchRunnable(this, keyword, 24));
    }
}
