/*
 * Moves watch-history records between the History table, Gson JSON and the cloud history service.
 * The static methods read and change rows through the DAO, scoped to the config that
 * AppEnv.getCid() returns. fetchRemote checks for a token and base URL and requests the list with
 * a bearer header. CloudHistoryCallback parses the reply, and the refreshed local list is reported
 * once the records are stored in the background. The setters fill the inherited HistoryRecord
 * columns directly, with no validation.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * A watch-history record as the screens and the cloud history use it: the History row, the local
 * list of the current config, and the download of the signed-in user's cloud history.
 */
public class GbData extends HistoryRecord {

    /** The local history of the current config, latest first. */
    public static List<HistoryItem> getLocalHistory() {
        // The rows are copied into a new ArrayList, so callers can change the returned list
        // without touching the source.
        return new ArrayList<>(findAll(AppEnv.getCid()));
    }

    public static List<HistoryItem> loadRecords() {
        return getLocalHistory();
    }

    /** The record of this key in the current config, or null. */
    public static GbData find(String key) {
        HistoryRecord record = AppDatabase.get().getHistoryDao().find(AppEnv.getCid(), key);
        // The DAO row becomes a GbData through a Gson round trip, serialising to JSON and parsing
        // back, so every field Gson handles carries over. A missing row gives null.
        return record == null ? null : parse(new Gson().toJson(record));
    }

    /** Deletes the local history of a config. */
    public static void clear(int cid) {
        AppDatabase.get().getHistoryDao().delete(cid);
    }

    /** Deletes the record of this key in the current config. */
    public static void delete(String key) {
        AppDatabase.get().getHistoryDao().delete(AppEnv.getCid(), key);
    }

    public static void update(GbData record) {
        // The cid is always replaced by the current config before saving, whatever cid the record
        // held before.
        record.cid = AppEnv.getCid();
        record.save();
    }

    /** A record's version is its time stamp: a later record supersedes an earlier one. */
    public long version() {
        // Comparing versions therefore compares createTime: a record stamped 2000 supersedes one
        // stamped 1000.
        return createTime;
    }

    public static GbData parse(String json) {
        // Any exception from Gson, such as one from malformed JSON, becomes null, so callers must
        // check the result.
        try {
            return new Gson().fromJson(json, GbData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the user's cloud history (CloudHistoryCallback parses it), keeps it in the local
     * table, and hands the local history on; a failure reaches the listener's onError.
     */
    public static void fetchRemote(TokenHolder.Listener listener) {
        TokenHolder holder = TokenHolder.create();
        TokenHolder.ResultCallback callback = new TokenHolder.ResultCallback() {
            @Override
            public void onSuccess(List<GbData> records) {
                // Kept in the local table in the background (RegionTask kind 15), then handed on.
                App.execute(new RegionTask(records, (CloudSync.Callback) synced -> listener.onLoaded(getLocalHistory()), 15));
            }

            @Override
            public void onError(String message) {
                // Failures from the token check and from the request both reach the listener
                // through this single path.
                listener.onError(message);
            }
        };
        // A token and a non-empty base URL are both required. Without them, an error message goes
        // straight to the listener through the same callback and no request is made.
        if (!holder.hasToken() || holder.getBaseUrl().isEmpty()) {
            callback.onError("无法获取用户token");
            return;
        }
        // The URL is the base URL, a slash, then the list path. The token is sent as a Bearer
        // authorisation header.
        Request request = new Request.Builder().url(holder.getBaseUrl() + "/" + "api/history/list")
                .addHeader("Authorization", "Bearer " + holder.getToken()).build();
        // enqueue runs the call on OkHttp's dispatcher, so fetchRemote returns before any result
        // arrives.
        holder.client.newCall(request).enqueue(new CloudHistoryCallback(holder, callback));
    }

    public void setRecordKey(String key) {
        this.key = key;
    }

    public void setVodImage(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodFlag(String vodFlag) {
        this.vodFlag = vodFlag;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public void setRevSort(boolean revSort) {
        this.revSort = revSort;
    }

    public void setRevPlay(boolean revPlay) {
        this.revPlay = revPlay;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOpening(long opening) {
        this.opening = opening;
    }

    public void setEnding(long ending) {
        this.ending = ending;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /** The config (cid) this record belongs to. */
    public void setEnv(int cid) {
        this.cid = cid;
    }
}
