/*
 * Turns a string response into a description for the activity's DescriptionSink, skipping all work
 * when filter() returns null.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.json.JSONObject;

public final class VodDetailCallback extends RankingHandler {

    public final HomeActivity activity;

    public VodDetailCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(CallResult<String> result) {
        String value = result.value;
        DescriptionSink textDigester = this.activity.filter();
        if (textDigester == null) {
            return;
        }
        if (!value.isEmpty()) {
            try {
                // Takes vod_blurb from the first entry of the list array. Bad JSON, a missing key
                // or an empty array throws and falls through to the placeholder.
                textDigester.digest(new JSONObject(value).getJSONArray("list")
                    .getJSONObject(0)
                    .getString("vod_blurb"));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on an empty body or after a caught parse failure.
        textDigester.digest("暂无简介");
    }

    @Override
    public final void onFailure(CallResult<String> result) {
        DescriptionSink textDigester = this.activity.filter();
        if (textDigester != null) {
            textDigester.digest("暂无简介");
        }
        // Logged even when no sink exists.
        Log.d("EventBus", "错误: " + result.value);
    }

}
