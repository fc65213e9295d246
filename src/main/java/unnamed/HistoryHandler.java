/*
 * HTTP callback for a search screen. It reads the response body, parses it into a list of strings
 * and posts that list with the code 21 through App.post.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SearchActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public final class HistoryHandler extends AdData {

    public final SearchActivity activity;

    public HistoryHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // When the keyword field is blank, the response is dropped and its body is never read.
        if (activity.binding.keyword.getText().toString().trim().isEmpty()) {
            return;
        }

        String json = response.body().string();
        List<String> result = ResultParser.parse(json);

        App.post(new DispatchRunnable(this, result, 21));
    }
}
