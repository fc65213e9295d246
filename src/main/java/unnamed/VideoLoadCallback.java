package unnamed;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.util.List;

public final class VideoLoadCallback implements ListLoader.Callback {
    public final Video1Activity activity;
    public final String filePath;

    public VideoLoadCallback(Video1Activity activity, String path) {
        this.activity = activity;
        this.filePath = path;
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
}
