/*
 * Keeps the live-channel state behind one shared instance in Holder: the current source record,
 * the list of lives and the selected live. refresh clears the list, sets the source and hands work
 * to a background runnable. loadRemote passes the text Assertions.toUrl gives for the source key
 * to loadConfig. loadConfig then builds one live from non-JSON text, posts a message, switches to
 * the first entry of a urls array and reloads, or parses a lives array. Parsing ends in
 * selectLive, which writes the chosen URL back to the source record and to preferences.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import java.util.ArrayList;
import java.util.List;

public final class AdController {
    public CrashLog source;
    public EmptyResult currentLive;
    /**
     * Created lazily by getLives; the methods of this class read it through that getter.
     */
    public ArrayList lives;
    public boolean isDefaultSource;

    public static final class Holder {
        public static volatile AdController instance = new AdController();
    }

    public final void parseLives(JsonObject object, AdData ad) {
        ArrayList<JsonElement> elements = (ArrayList) JsonUtils.getJsonObjectList(object, "lives");
        if (elements.size() > 0) {
            for (JsonElement i : elements) {
                EmptyResult live = App.instance.gson.fromJson(i, EmptyResult.class);
                live.normalize();
                // Duplicates by EmptyResult.equals are dropped, so an entry already in the list
                // keeps its place and state.
                if (!getLives().contains(live)) {
                    live.markUsed();
                    getLives().add(live);
                }
            }
        }

        // Prefer the saved home live, then the source's default live, then the first one.
        boolean homeConfigFound = false;
		// Looks up the URL saved under a key built from the live_home_ prefix and the source key,
		// the same key selectLive writes.
		String homeUrl = PreferenceUtils.getStringOrEmpty(FragmentVisibilityUtils.startBuilder("live_home_").append(source.getKey()).toString());
        if (homeUrl != null && !homeUrl.isEmpty()) {
            for (EmptyResult home : getLives()) {
                if (!home.getUrl().equals(homeUrl)) continue;
                homeConfigFound = true;
                selectLive(home, true);
                break;
            }
        }
        // Without a matching saved URL, every live whose URL equals the source's default URL is
        // selected in turn, so the last match stays current.
        if (!homeConfigFound){
            for (EmptyResult home : getLives()) {
                if (home.getUrl().equals(source.getDefaultLiveUrl()))
                    selectLive(home, true);
            }
        }
        if (currentLive == null) {
            // Reached when nothing matched; an empty list selects a fresh placeholder.
            selectLive(getLives().isEmpty() ? new EmptyResult() : getLives().get(0), true);
        }
        if (ad != null) App.post(new TaskRunnable7(ad, 0));
    }

    public final AdController reload() {
        // Clears only the selection; the lives list is kept.
        this.currentLive = null;
        CrashLog crashLog = AppDatabase.getInstance().getConfigDao().getDefaultSource(1);
        return setSource(crashLog == null ? CrashLog.create(1) : crashLog);
    }

    public final void loadConfig(String config, AdData ad) {
        // Non-JSON text becomes the content of a single live keyed by the source key; removing
        // then adding replaces any equal entry and moves it to the end.
        if (!JsonUtils.isValidJson(config)) {
            EmptyResult home = new EmptyResult(source.getKey());
            home.markUsed();
            LiveUpdater.updateLive(home, config);
            getLives().remove(home);
            getLives().add(home);
            selectLive(home, true);
            App.post(new BackupRestoreTask(ad, 1));
        } else {
            JsonObject infoJson = JsonUtils.parseJson(config).getAsJsonObject();
            // A msg field posts a message only when there is an ad to post it with; otherwise
            // parsing continues.
            if (!infoJson.has("msg") || ad == null) {
                if (!infoJson.has("urls")) {
                    parseLives(infoJson, ad);
                } else {
                    List<SiteEntry> urls = SiteEntry.parseList(infoJson.getAsJsonArray("urls").toString());
                    List<CrashLog> sources = new ArrayList<>();
                    for (SiteEntry url : urls) sources.add(CrashLog.fromSite(url, 1));
                    // Only the first url becomes the new source, after the old key's record is
                    // deleted; an empty array makes get(0) throw, which loadRemote's catch handles
                    // when the call came from there.
                    CrashLog.delete(source.getKey());
                    source = sources.get(0);
                    loadRemote(ad);
                }
            } else {
                App.post(new MessageTask(ad, infoJson, 0));
            }
        }
    }

    public final void initIfEmpty() {
        // Only starts a refresh when the shared instance's current live has an empty URL.
        if (!Holder.instance.getCurrentLive().getUrl().isEmpty()) return;
        refreshAsync(new AdData());
    }

    public static void refresh(CrashLog source, AdData ad) {
        Holder.instance.clearLives().setSource(source).refreshAsync(ad);
    }

    public final void refreshAsync(AdData ad) {
        App.runInBackground(new DispatchRunnable(this, ad, 14));
    }

    public static String currentSourceKey() {
        return Holder.instance.getSource().getName();
    }

    public final EmptyResult getCurrentLive() {
        return currentLive == null ? new EmptyResult() : currentLive;
    }

    public final List<EmptyResult> getLives() {
        if (lives == null) lives = new ArrayList<>();
        return lives;
    }

    public final void loadRemote(AdData ad) {
        try {
            loadConfig(Assertions.toUrl(source.getKey()), ad);
        } catch (Throwable e) {
            // Nothing is posted without an ad; an empty key gets BackupRestoreTask, any other
            // failure a TaskDispatcher carrying the error.
            if (ad != null) App.post(TextUtils.isEmpty(source.getKey()) ? new BackupRestoreTask(ad, 0) : new TaskDispatcher(ad, e, 11));
            e.printStackTrace();
        }
    }

    public final AdController clearLives() {
        getLives().clear();
        this.currentLive = null;
        return this;
    }

    public final void selectLive(EmptyResult live, boolean finish) {
        this.currentLive = live;
        live.selected = true;
        source.setLiveUrl(live.getUrl());
        source.save();
        PreferenceUtils.putValue("live_home_" + source.getKey(), live.getUrl());
        // Marks exactly the entries equal to the chosen live; the earlier assignment also covers a
        // live not in the list, such as a placeholder.
        for (EmptyResult item : getLives()) item.selected = live.equals(item);
        Activity activity = App.instance.currentActivity;
        // While a LiveActivity is in front nothing is posted; otherwise a finished selection posts
        // DispatchRunnable3 when the live autoplays or the boot_live preference is set.
        if (activity == null || !(activity instanceof LiveActivity)) {
            if (!finish) return;
            if (live.isAutoPlay() || PreferenceUtils.getBoolean2("boot_live", false)) {
                App.post(new DispatchRunnable3(this, 18));
            }
        }
    }

    /**
     * Falls back to the live source saved last (the newest type 1 row), then a new one, without
     * caching either in the field.
     */
    public final CrashLog getSource() {
        CrashLog source = this.source;
        if (source == null) source = AppDatabase.getInstance().getConfigDao().getDefaultSource(1);
        if (source == null) source = CrashLog.create(1);
        return source;
    }

    public final AdController setSource(CrashLog source) {
        this.source = source;
        // A null key leaves isDefaultSource at its previous value.
        if (source.getKey() == null) return this;
        this.isDefaultSource = source.getKey().equals(AppEnv.getDefaultSourceKey());
        return this;
    }
}
