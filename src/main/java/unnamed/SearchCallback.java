/*
 * Handles the result of the dialog's danmu search and hands the outcome to the main thread through
 * App.post. A response that parses becomes the list of objects in its "list" array; a parse error
 * and a failed request each post their own runnable instead.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for the danmu search request.
 * 
 * Parses the "list" array of the JSON response and dispatches the items to the main thread.
 */
public final class SearchCallback extends RankingHandler {
    public final DanmuSearchDialog dialog;

    @Override
    public final void onSuccess(CallResult<String> result) {
        try {
            final JSONObject json = new JSONObject(result.value);
            // A missing or non-array "list" gives null and then an empty list, which is still
            // dispatched as a normal result.
            JSONArray list = json.optJSONArray("list");

            List<JSONObject> resultsList = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // getJSONObject throws for an element that is not an object, which sends the
                    // whole response to the error branch below.
                    resultsList.add(list.getJSONObject(i));
                }
            }
            App.post(new TaskDispatcher(this, resultsList, 26));
        } catch (Exception e) {
            Log.e("DanmuSearch", "解析搜索结果失败", e);
            App.post(new TaskRunnable2(this, 5));
        }
    }

    @Override
    public final void onFailure(CallResult<String> error) {
        Log.e("DanmuSearch", "搜索请求失败");
        App.post(new DispatchRunnable6(this, 29));
    }

    public SearchCallback(DanmuSearchDialog dialog) {
        this.dialog = dialog;
    }

}
