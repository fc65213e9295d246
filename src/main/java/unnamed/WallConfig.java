/*
 * Fetches the wallpaper over HTTP into a local file and then tells open screens to redraw it.
 * prepare must set that file before download runs, and download blocks on the network, so it
 * belongs on the worker that load starts.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.App;

import java.io.File;

import okhttp3.Response;

/**
 * The wallpaper: the address it comes from (Loader) and its local copy (FileUtils2.getWallpaperFile).
 * load runs TaskDispatcher kind 13 on a worker thread: a kept copy is shown, otherwise the address
 * is fetched into the copy first; the listener hears when the load has run.
 */
public final class WallConfig {
    public final Listener listener;
    private File file;

    public WallConfig(Listener listener) {
        this.listener = listener;
    }

    public void load(AdData callback) {
        App.execute(new TaskDispatcher(this, callback, 13));
    }

    /** The file that download writes. */
    public void prepare(File file) {
        this.file = file;
    }

    /** Tells the open screens that the wallpaper (wallpaper_index) is to be shown again. */
    public static void apply(int index) {
        DelayedAction.post(DelayedAction.IMAGE);
    }

    /** Fetches url into the prepared file and shows it; a failed fetch leaves the old file. */
    public void download(String url) {
        // try-with-resources closes the response on every path, the early returns included.
        try (Response response = HttpClientFactory.newCall(url).execute()) {
            if (!response.isSuccessful()) return;
            byte[] data = response.body().bytes();
            // An empty body is dropped like a failed status, so the kept file is never replaced by
            // an empty one.
            if (data.length == 0) return;
            FileUtils.write(file, data);
            apply(0);
        } catch (Exception e) {
            // Network and file errors alike are only logged; the caller gets no result.
            Log.w("WallConfig", "download failed: " + url, e);
        }
    }

    public interface Listener {
        void onComplete();
    }

    /** Where the wallpaper comes from. */
    public static final class Loader {
        public static final Loader INSTANCE = new Loader();
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
