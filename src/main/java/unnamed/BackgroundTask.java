/*
 * Runs one of five jobs chosen by an integer mode: uploading queued playback history, posting a
 * HISTORY DelayedAction to the bus from Globals.getBus(), ending the process, passing a pm clear
 * command for the app's own package to Assertions.execute, or calling ToastLogger.clear. The
 * upload drains HistoryRecord.pendingRecords, checks login, base URL and token in that order,
 * turns each record into one JSON object and posts the array with OkHttp without blocking. A
 * failed login, URL or token check goes to the SyncCallback's onError, while the server's reply
 * goes to HistorySyncResponseCallback, which receives that same callback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class BackgroundTask implements Runnable {
    /**
     * Shared instances for modes 0 to 3 and the default branch; run reads only the final mode, so
     * one instance can be scheduled repeatedly.
     */
    public static final BackgroundTask SYNC_HISTORY = new BackgroundTask(0);
    public static final BackgroundTask RESET_STATE = new BackgroundTask(1);
    public static final BackgroundTask EXIT_APP = new BackgroundTask(2);
    public static final BackgroundTask CLEAR_APP_DATA = new BackgroundTask(3);
    public static final BackgroundTask DEFAULT_TASK = new BackgroundTask(4);

    /**
     * Selects the branch in run; any value other than 0 to 3 takes the default branch, as mode 4
     * does.
     */
    public final int mode;

    public BackgroundTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The batch is copied and the shared map emptied before any network work, so
                // records added after this point are kept for a later run and are not part of this
                // upload.
                var pending = new ArrayList<>(HistoryRecord.pendingRecords.values());
                HistoryRecord.pendingRecords.clear();
                // An empty queue ends the run without calling the callback at all.
                if (!pending.isEmpty()) {
                    var holder = TokenHolder.create();
                    var callback = new HistoryRecord.SyncCallback(pending);
                    // Stops with a NullPointerException if TokenHolder.create returned null,
                    // before any check or callback.
                    Objects.requireNonNull(holder);
                    String error;
                    // The checks run in the order login, base URL, token; the first that fails
                    // sets error, and control falls through to the single onError call below.
                    if (!UserSession.isLoggedIn()) {
                        error = "用户未登录";
                    } else if (pending.isEmpty()) {
                        callback.onSuccess();
                        return;
                    } else {
                        String baseUrl = holder.getBaseUrl();
                        if (TextUtils.isEmpty(baseUrl)) {
                            error = "API地址未配置";
                        } else {
                            String token = holder.getToken();
                            if (!TextUtils.isEmpty(token)) {
                                String url = baseUrl + "/" + "api/history/sync";
                                Log.d("CloudHistoryManager", "同步历史记录URL: " + url);
                                var dataArray = new JsonArray();
                                int appId;
                                // Any exception from getting or parsing the app id, such as
                                // NumberFormatException for "abc", is only logged, and the batch
                                // is still sent with appid 10000.
                                try {
                                    appId = Integer.parseInt(HttpUtils.getAppId());
                                } catch (Exception e) {
                                    appId = 10000;
                                    Log.e("CloudHistoryManager", "获取app_id失败: " + e.getMessage());
                                }
                                // Every record becomes one object with the same field names; appid
                                // is the same for the whole batch, and updatetime repeats the
                                // record's create time.
                                for (HistoryRecord record : pending) {
                                    var item = new JsonObject();
                                    item.addProperty("record_key", record.getKey());
                                    item.addProperty("vod_image", record.getVodImage());
                                    item.addProperty("vod_name", record.getVodName());
                                    item.addProperty("vod_flag", record.getVodFlag());
                                    item.addProperty("vod_remarks", record.getVodRemarks());
                                    item.addProperty("episode_url", record.getEpisodeUrl());
                                    item.addProperty("rev_sort", record.isRevSort());
                                    item.addProperty("rev_play", record.isRevPlay());
                                    item.addProperty("create_time", record.getCreateTime());
                                    item.addProperty("opening", record.getOpening());
                                    item.addProperty("ending", record.getEnding());
                                    item.addProperty("position", record.getPosition());
                                    item.addProperty("duration", record.getDuration());
                                    item.addProperty("speed", record.getSpeed());
                                    item.addProperty("player", record.getPlayer());
                                    item.addProperty("scale", record.getScale());
                                    item.addProperty("appid", appId);
                                    item.addProperty("updatetime", record.getCreateTime());
                                    Log.d("CloudHistoryManager", "同步历史记录: " + record.getVodName()
                                            + " position=" + record.getPosition()
                                            + " duration=" + record.getDuration()
                                            + " key=" + record.getKey());
                                    dataArray.add(item);
                                }
                                String json = holder.gson.toJson(dataArray);
                                Log.d("CloudHistoryManager", "同步数据: " + json);
                                // The body carries the serialized array with TokenHolder's JSON
                                // media type, and the token goes in a Bearer Authorization header.
                                RequestBody body = RequestBody.create(json, TokenHolder.JSON_MEDIA_TYPE);
                                Request req = new Request.Builder().url(url)
                                        .addHeader("Authorization", "Bearer " + token)
                                        .addHeader("Content-Type", "application/json")
                                        .post(body).build();
                                Log.d("CloudHistoryManager", "发送同步请求到: " + url);
                                // enqueue returns at once and the response is handled later on
                                // OkHttp's threads, so run returns here without waiting and
                                // without calling onError.
                                holder.client.newCall(req).enqueue(new HistorySyncResponseCallback(holder, callback));
                                return;
                            }
                            error = "无法获取用户token";
                        }
                    }
                    // Reached only when one of the three checks failed, with the message chosen by
                    // that check.
                    callback.onError(error);
                }
                return;
            }
            case 1:
                // Mode 1 posts a DelayedAction carrying DelayedAction.HISTORY and does nothing
                // else.
                Globals.getBus().post(new DelayedAction(DelayedAction.HISTORY));
                return;
            case 2:
                // System.exit ends the whole process, so the return below is never reached.
                System.exit(0);
                return;
            case 3: {
                int handler = SettingCustomActivity.handler;
                // The command names this app's own package, taken from App.instance.
                Assertions.execute("pm clear " + App.instance.getPackageName());
                return;
            }
            default:
                // Mode 4 and any unlisted mode land here.
                ToastLogger.clear();
                return;
        }
    }
}
