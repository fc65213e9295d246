/*
 * Handles the reply to a detail request for one site: on success it parses the body as JSON and,
 * from the first entry of "list", reads the play URL and play source, then posts one follow-up
 * task through App.post; a failed request posts its own task.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.App;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpisodeListFetcher extends RankingHandler {

    public final DanmuSearchDialog owner;
    public final String siteKey;


    @Override
    public final void onSuccess(CallResult<String> lc) {
        try {
            JSONObject obj = new JSONObject(lc.value);
            JSONArray list = obj.optJSONArray("list");
            Runnable r;
            if (list != null && list.length() > 0) {
                JSONObject item = list.getJSONObject(0);
                String playUrl = item.optString("vod_play_url", "");
                String playFrom = item.optString("vod_play_from", "");
                // A missing play URL defaults to "", so it also takes the error branch.
                if (!playUrl.isEmpty()) {
                    final String sk = siteKey;
                    r = new SettingUpdateTask(this, playUrl, playFrom, sk, 4);
                } else {
                    r = new PlayErrorTask(this, 0);
                }
            } else {
                // 详情列表为空
                r = new DispatchRunnable5(this, 0);
            }
            App.post(r);
        } catch (Exception e) {
            Log.e("DanmuSearch", "解析集数失败", e);
            // A thrown parse error posts PlayErrorTask with argument 1, unlike the 0 used for an
            // empty play URL.
            App.post(new PlayErrorTask(this, 1));
        }
    }

    public EpisodeListFetcher(DanmuSearchDialog dialog, String siteKey) {
        this.owner = dialog;
        this.siteKey = siteKey;
    }

    @Override
    public final void onFailure(CallResult<String> lc) {
        Log.e("DanmuSearch", "获取集数请求失败");
        App.post(new TaskRunnable2(this, 6));
    }
}
