/*
 * Holds one saved playback position and its display data. Records are read from JSON with Gson and
 * written through the app database's history DAO. save writes the row first and then queues the
 * same object in the shared pendingRecords map, and SyncCallback puts a failed sync batch back
 * into that map. Every access to pendingRecords is synchronized on the map itself, and other code
 * touching it must do the same. The HistoryItem getters derive display values from the fields and
 * replace null strings with empty ones.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of the History table: how far a video of a site was watched, per config id (cid). The key
 * is the site key and the video id joined by "@@@". Saved records are also queued in
 * pendingRecords for the next cloud sync (BackgroundTask.SYNC_HISTORY, which needs a signed-in
 * user).
 */
public class HistoryRecord implements HistoryItem {
    /** Records waiting for the cloud sync, by key. */
    public static final Map<String, HistoryRecord> pendingRecords = new LinkedHashMap<>();

    /**
     * Gson reads and writes this field as record_key, and the other annotated fields likewise;
     * unannotated fields such as cid, position and speed use their Java names. getId returns the
     * part of this key before the first "@@@".
     */
    @SerializedName("record_key")
    public String key;
    /**
     * findAll passes a config id to the DAO to choose which rows to return.
     */
    public int cid;
    @SerializedName("vod_name")
    public String vodName;
    @SerializedName("vod_image")
    public String vodPic;
    @SerializedName("vod_flag")
    public String vodFlag;
    @SerializedName("vod_remarks")
    public String vodRemarks;
    @SerializedName("episode_url")
    public String episodeUrl;
    @SerializedName("rev_sort")
    public boolean revSort;
    @SerializedName("rev_play")
    public boolean revPlay;
    @SerializedName("create_time")
    public long createTime;
    public long opening;
    public long ending;
    public long position;
    public long duration;
    /**
     * Gson builds records through the implicit no-argument constructor, so this 1.0 stays when the
     * JSON has no speed entry; a speed in the JSON replaces it.
     */
    public float speed = 1.0f;
    public int player;
    public int scale;

    /** A record from its JSON text, or null when the text is not one. */
    public static HistoryRecord parse(String json) {
        // Any Gson failure, such as malformed text or a value of the wrong type, is caught and
        // turned into null, so callers must check the result.
        try {
            return new Gson().fromJson(json, HistoryRecord.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves this record under its config id, and queues it for the next cloud sync. */
    public void save() {
        // The DAO write happens before queuing: if insertOrUpdate throws, the record is not
        // queued.
        AppDatabase.get().getHistoryDao().insertOrUpdate(this);
        synchronized (pendingRecords) {
            // A later save with the same key replaces the queued object. Because LinkedHashMap
            // keeps first-insertion order, the record keeps its place in the queue.
            pendingRecords.put(key, this);
        }
    }

    /**
     * Reads straight from the DAO; unlike save, it never touches pendingRecords.
     */
    public static List<HistoryRecord> findAll(int cid) {
        return AppDatabase.get().getHistoryDao().findAll(cid);
    }

    public String getKey() {
        return key;
    }

    public int getCid() {
        return cid;
    }

    public String getVodName() {
        // Null becomes "", so display code and getTitle never see null.
        return vodName == null ? "" : vodName;
    }

    public String getVodPic() {
        return vodPic == null ? "" : vodPic;
    }

    public String getVodImage() {
        return getVodPic();
    }

    public String getVodFlag() {
        return vodFlag == null ? "" : vodFlag;
    }

    public String getVodRemarks() {
        return vodRemarks == null ? "" : vodRemarks;
    }

    public String getEpisodeUrl() {
        return episodeUrl == null ? "" : episodeUrl;
    }

    public boolean isRevSort() {
        return revSort;
    }

    public boolean isRevPlay() {
        return revPlay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getOpening() {
        return opening;
    }

    public long getEnding() {
        return ending;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public float getSpeed() {
        return speed;
    }

    public int getPlayer() {
        return player;
    }

    public int getScale() {
        return scale;
    }

    @Override
    public String getTitle() {
        return getVodName();
    }

    @Override
    public String getId() {
        // Takes the text before the first "@@@". For example, the key "siteA@@@123" gives "siteA",
        // a key without the separator comes back whole, and a null key gives "".
        return key == null ? "" : key.split("@@@")[0];
    }

    @Override
    public String getRecord() {
        return getVodRemarks();
    }

    @Override
    public String getSuffix() {
        // Goes through getVodFlag, so the null-to-"" rule keeps the interface's never-null
        // promise.
        return getVodFlag();
    }

    @Override
    public String getImageUrl() {
        return getVodPic();
    }

    /**
     * The outcome of one cloud sync of pending records: on failure the records are queued again,
     * unless a newer one with the same key was queued meanwhile.
     */
    public static final class SyncCallback {
        /**
         * The batch this sync sent; onError puts each record back.
         */
        public final List<HistoryRecord> records;

        public SyncCallback(List<HistoryRecord> records) {
            this.records = records;
        }

        /**
         * Nothing changes on success; the batch is not put back.
         */
        public void onSuccess() {
        }

        public void onError(String message) {
            // The message is logged under the CloudHistoryManager tag before the batch is
            // requeued.
            CrashLog.write("CloudHistoryManager", message);
            synchronized (pendingRecords) {
                // putIfAbsent leaves a record saved during the sync in place, so the older, failed
                // copy never overwrites it. Keys that are absent are added at the end of the queue
                // order.
                for (HistoryRecord record : records) pendingRecords.putIfAbsent(record.key, record);
            }
        }
    }
}
