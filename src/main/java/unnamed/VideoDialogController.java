/*
 * OkHttp callback that turns a response into a list of URLs for VideoActivity, posting the
 * follow-up work to App one second later on both success and failure.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoDialogController implements Callback {
    public final VideoActivity activity;
    public final String url;

    public VideoDialogController(VideoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        // On failure the posted list holds only the original url.
        String[] urls = {this.url};
        App.post(new DispatchRunnable(this, (List) Arrays.asList(urls), 24), 1000L);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        List<String> list = UrlListParser.parse(response.body().string());
        // url is added at the front only when missing, so the posted list always contains it; an
        // existing entry keeps its position.
        if (!list.contains(this.url)) {
            ((ArrayList) list).add(0, this.url);
        }
        App.post(new TaskDispatcher(this, list, 23), 1000L);
    }
}
