/*
 * Posts a background result back to Video1Activity. Only kind 1 does anything; any other kind runs
 * and returns at once.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

/**
 * Hands an address found in the background to Video1Activity on the main thread; kind 1 is the
 * matched danmaku address (DanmuMatchTask), loaded and shown.
 */
public final class ActivityUrlTask implements Runnable {
    public final Video1Activity activity;
    public final String url;
    public final int kind;

    public ActivityUrlTask(Video1Activity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The task may run after the activity has ended, so a destroyed activity is skipped rather
        // than given a danmaku address to load.
        if (kind == 1 && !activity.isDestroyed()) {
            activity.loadDanmakuUrl(url);
        }
    }
}
