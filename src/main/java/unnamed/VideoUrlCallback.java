/*
 * HTTP callback that builds a list of play URLs for a video activity. It parses the list from a
 * successful response, or falls back to the original URL on failure, and in both cases posts the
 * list to a task dispatcher of kind 19 with delay 1000.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public final class VideoUrlCallback extends LinkAction {
    public final Video1Activity activity;
    public final String url;

    @Override
    public final void onFailure(Call call, IOException e) {
        // On failure the list holds only the original URL, so the dispatcher still gets one
        // candidate.
        List<String> playUrls = Arrays.asList(url);
        App.post(new TaskDispatcher(this, playUrls, 19), 1000);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        List<String> playUrls = UrlListParser.parse(response.body().string());
        // The original URL is put first when the parsed list lacks it. This add needs
        // UrlListParser to return a modifiable list.
        if (!playUrls.contains(url)) playUrls.add(0, url);
        App.post(new TaskDispatcher(this, playUrls, 19), 1000);
    }

    public VideoUrlCallback(Video1Activity activity, String str) {
        this.activity = activity;
        url = str;
    }
}
