/*
 * Parses the JSON reply to a cloud watch-history request into GbData records and hands them to a
 * TokenHolder.ResultCallback. A network failure, wrong status, failed decoding, non-success code
 * or malformed item each ends in exactly one onError call. Only a reply with status 1 and code 1
 * reaches onSuccess with the full list.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CloudHistoryCallback implements Callback {
    public final TokenHolder holder;
    public final TokenHolder.ResultCallback callback;

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Logs the IO failure with its stack trace before reporting it, so the cause stays visible
        // even though the callback only gets the message text.
        Log.e("CloudHistoryManager", "获取历史记录失败", iOException);
        this.callback.onError("网络请求失败: " + iOException.getMessage());
    }

    public CloudHistoryCallback(TokenHolder tokenHolder, TokenHolder.ResultCallback resultCallback) {
        this.holder = tokenHolder;
        this.callback = resultCallback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String responseBody = response.body().string();
            Log.d("CloudHistoryManager", "历史记录响应: " + responseBody);
            JsonObject json = (JsonObject) this.holder.gson.fromJson(responseBody, JsonObject.class);
            // A reply without a status field counts as 0 and so is rejected as an unsupported
            // format, the same as any status other than 1.
            int version = json.has("status") ? json.get("status").getAsInt() : 0;
            if (version != 1) {
                this.callback.onError("数据格式不支持");
                return;
            }
            try {
                // The data, version, build and token fields are passed to
                // AppConstants.buildSignedData, and its string result is parsed as a JSON array
                // that replaces the original data field; any exception here, including a missing
                // field, reports a decoding error and stops.
                String decrypted = AppConstants.buildSignedData(json.get("data").getAsString(), json.get("version").getAsString(), json.get("build").getAsString(), json.get("token").getAsLong());
                json.add("data", (JsonArray) this.holder.gson.fromJson(decrypted, JsonArray.class));
            } catch (Exception unused) {
                this.callback.onError("数据解密失败");
                return;
            }
            // Only code 1 counts as success; for any other code the server's msg text is passed on
            // as the error.
            if (json.get("code").getAsInt() == 1) {
                // If the decoded text parses to null, Gson's add stores a JsonNull, so this check
                // catches an empty result as well as a missing field.
                if (!json.has("data") || json.get("data").isJsonNull()) {
                    this.callback.onError("云端数据为空");
                    return;
                }
                JsonArray data = json.getAsJsonArray("data");
                ArrayList<GbData> history = new ArrayList<>();
                // Every listed field must be present in each item: a missing one makes get return
                // null, the call on it throws, and the outer catch reports a parse error, so the
                // whole list is dropped rather than part of it.
                for (int i = 0; i < data.size(); i++) {
                    JsonObject item = data.get(i).getAsJsonObject();
                    GbData vodRecord = new GbData();
                    vodRecord.setRecordKey(item.get("record_key").getAsString());
                    vodRecord.setVodImage(item.get("vod_image").getAsString());
                    vodRecord.setVodName(item.get("vod_name").getAsString());
                    vodRecord.setVodFlag(item.get("vod_flag").getAsString());
                    vodRecord.setVodRemarks(item.get("vod_remarks").getAsString());
                    vodRecord.setEpisodeUrl(item.get("episode_url").getAsString());
                    vodRecord.setRevSort(item.get("rev_sort").getAsBoolean());
                    vodRecord.setRevPlay(item.get("rev_play").getAsBoolean());
                    vodRecord.setCreateTime(item.get("create_time").getAsLong());
                    vodRecord.setOpening(item.get("opening").getAsLong());
                    vodRecord.setEnding(item.get("ending").getAsLong());
                    vodRecord.setPosition(item.get("position").getAsLong());
                    vodRecord.setDuration(item.get("duration").getAsLong());
                    vodRecord.setSpeed(item.get("speed").getAsFloat());
                    vodRecord.setPlayer(item.get("player").getAsInt());
                    vodRecord.setScale(item.get("scale").getAsInt());
                    // The environment is not read from the cloud record; each record takes the
                    // app's current environment.
                    vodRecord.setEnv(AppEnv.current());
                    history.add(vodRecord);
                }
                this.callback.onSuccess(history);
                return;
            }
            this.callback.onError(json.get("msg").getAsString());
        } catch (Exception e) {
            Log.e("CloudHistoryManager", "解析响应失败", e);
            this.callback.onError("数据解析失败");
        }
    }
}
