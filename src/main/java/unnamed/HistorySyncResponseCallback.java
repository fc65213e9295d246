/*
 * Handles OkHttp's asynchronous result for a history sync and turns every outcome into one call on
 * the SyncCallback. A network failure, a non-2xx status, a body without code 1 or a parse error
 * goes to onError, and only code 1 goes to onSuccess. Parsing uses the Gson held by the
 * TokenHolder.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer to a cloud history sync (BackgroundTask.SYNC_HISTORY): code 1 is success, any other
 * answer reports the server's msg; every path ends in one onSuccess or onError.
 */
public final class HistorySyncResponseCallback implements Callback {
    public final TokenHolder holder;
    public final HistoryRecord.SyncCallback callback;

    public HistorySyncResponseCallback(TokenHolder holder, HistoryRecord.SyncCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("CloudHistoryManager", "同步历史记录失败", e);
        callback.onError("网络请求失败: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // The body is read once, before the status check, so failed replies are logged too;
            // string() consumes it.
            String responseBody = response.body().string();
            Log.d("CloudHistoryManager", "同步响应: " + responseBody);
            if (!response.isSuccessful()) {
                callback.onError("同步失败: " + response.code());
                return;
            }
            JsonObject json = holder.gson.fromJson(responseBody, JsonObject.class);
            // The code must be present and equal to 1. For example, {"code":0,"msg":"busy"}
            // reaches onError("busy"), and a body with no msg gives the generic failure text.
            if (json != null && json.has("code") && json.get("code").getAsInt() == 1) {
                callback.onSuccess();
                return;
            }
            callback.onError(json != null && json.has("msg") ? json.get("msg").getAsString() : "同步失败");
        } catch (Exception e) {
            Log.e("CloudHistoryManager", "解析响应失败", e);
            callback.onError("数据解析失败");
        }
    }
}
