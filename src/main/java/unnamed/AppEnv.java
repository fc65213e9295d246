/*
 * Holds the vod config row in use and turns its JSON into the shared SiteRepository. load records
 * the current row as previous, switches to the new row and hands the fetch to a background task.
 * loadConfig reads the address's text; on any failure it falls back to previous and posts an
 * error. parseConfig fills the repository, saves the JSON in the row, hands "lives" to
 * AdController, clears previous and posts success. Every static getter reads through the single
 * Holder instance.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The site (vod) config: the Config row of type 0 in use, its loading (the cached text when it is
 * there, else the address), and its parsing into the SiteRepository. Updater gives the screens the
 * repository and the config row.
 */
public final class AppEnv {
    public static final Updater updater = Updater.INSTANCE;

    /**
     * Null until getConfig first runs; after that only load or a failure fallback replaces it.
     */
    public CrashLog config;
    /** The config row in use before the load under way (load), in use again when that fetch fails. */
    public CrashLog previous;

    /**
     * Holder idiom: the JVM creates the instance once and thread-safely on Holder's first use.
     */
    public static final class Holder {
        public static final AppEnv instance = new AppEnv();
    }

    public static final class Updater {
        /**
         * The constant has the same name as its class, so the type is qualified with the package
         * to reach Holder.
         */
        public static final SiteRepository SiteRepository = unnamed.SiteRepository.Holder.instance;
        public static final Updater INSTANCE = new Updater();

        /**
         * Both fields refer to the same shared repository object.
         */
        public final SiteRepository repository = SiteRepository;
        public final SiteRepository siteRepository = SiteRepository;

        /** The config row in use. */
        public CrashLog create() {
            return Holder.instance.getConfig();
        }
    }

    /** The config row in use: the one set last, else the latest saved one of type 0. */
    public CrashLog getConfig() {
        if (config == null) {
            // The database is hit only on the first call; later calls return the cached row.
            CrashLog saved = AppDatabase.get().getConfigDao().getDefaultSource(0);
            config = saved == null ? CrashLog.create(0) : saved;
        }
        return config;
    }

    public static int getCid() {
        // Any static getter may trigger the first database read through getConfig.
        return Holder.instance.getConfig().id;
    }

    public static int currentId() {
        return getCid();
    }

    public static int current() {
        return getCid();
    }

    /** The address of the config in use, "" when none is set. */
    public static String getDefaultSourceKey() {
        String url = Holder.instance.getConfig().getKey();
        return url == null ? "" : url;
    }

    public static String getDefaultValue() {
        return getDefaultSourceKey();
    }

    public static String getVersion() {
        try {
            PackageInfo info = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0);
            // The manifest may give no versionName, and a lookup failure also yields "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Loads this config row in the background; the callback hears the outcome on the main thread. */
    public void load(CrashLog config, AdData callback) {
        // previous must be read before config is replaced; otherwise it would hold the new row and
        // a failed fetch could not fall back.
        previous = getConfig();
        this.config = config;
        App.execute(new RegionTask(this, callback, 14));
    }

    /** Fetches the config text from its address and parses it. */
    public final void loadConfig(AdData callback) {
        try {
            // A null address makes toUrl throw NullPointerException, and an empty one throws
            // IllegalArgumentException; both land in the catch below.
            String text = Assertions.toUrl(getConfig().getKey());
            JsonElement json = JsonUtils.parseJson(text);
            // A JSON array or scalar, such as "[]", is rejected here just like unparseable text.
            if (json == null || !json.isJsonObject()) throw new IllegalStateException("Not a site config: " + getConfig().getKey());
            parseConfig(json.getAsJsonObject(), callback);
        } catch (Throwable e) {
            e.printStackTrace();
            // No address: the empty message, on which the home offers the restore.
            boolean none = TextUtils.isEmpty(getConfig().getKey());
            // previous is null when loadConfig runs without a prior load, and then the failing row
            // stays in use.
            if (previous != null) config = previous;
            if (callback != null) App.post(none ? () -> callback.error("") : new TaskDispatcher(callback, e, 11));
        }
    }

    /**
     * Fills the repository from a config object (its "sites", "parses", "flags" and "doh"), keeps the
     * text in the config row, hands its "lives" on to the live source, and tells the callback.
     */
    public final void parseConfig(JsonObject object, AdData callback) {
        SiteRepository repository = updater.repository;
        // The sites, parses and doh are read before the repository is cleared: an entry that fails to parse leaves those in use.
        List<SiteConfig> sites = new ArrayList<>();
        for (JsonElement element : JsonUtils.getJsonObjectList(object, "sites")) {
            // A site without a jar of its own takes the config's (its "spider").
            if (element.isJsonObject() && !element.getAsJsonObject().has("jar") && object.has("spider")) element.getAsJsonObject().add("jar", object.get("spider"));
            SiteConfig site = App.instance.gson.fromJson(element, SiteConfig.class).mergeFrom();
            // Duplicates are found by SiteConfig.equals; the first one listed is kept.
            if (!sites.contains(site)) sites.add(site);
        }
        List<SourceItem> parses = new ArrayList<>();
        for (JsonElement element : JsonUtils.getJsonObjectList(object, "parses")) {
            SourceItem parse = App.instance.gson.fromJson(element, SourceItem.class);
            if (!parses.contains(parse)) parses.add(parse);
        }
        List<BridgeMessage> doh = new ArrayList<>();
        for (JsonElement element : JsonUtils.getJsonObjectList(object, "doh")) {
            doh.add(App.instance.gson.fromJson(element, BridgeMessage.class));
        }
        repository.clear();
        repository.sites.addAll(sites);
        repository.parses.addAll(parses);
        repository.flags.addAll(JsonUtils.getStringList(object, "flags"));
        repository.doh.addAll(doh);
        // The saved home site is stored per config address, under "home_" followed by the key.
        String homeKey = PreferenceUtils.getStringOrEmpty("home_" + getConfig().getKey());
        if (!TextUtils.isEmpty(homeKey)) {
            // There is no break, so when several sites share the key the last one wins; with no
            // match, home is not set here.
            for (SiteConfig site : repository.sites) if (site.getKey().equals(homeKey)) repository.home = site;
        }
        // The first listed parse becomes the default.
        if (!repository.parses.isEmpty()) repository.parse = repository.parses.get(0);
        CrashLog config = getConfig();
        // What is stored is the parsed object written back as compact JSON, not the original
        // fetched text.
        config.setValue(object.toString());
        config.save();
        // The config's lives become the live source's, unless the live source in use was entered in
        // Settings' Live source row ("live_entered", which this hand-on clears).
        AdController live = AdController.Holder.instance;
        String liveKey = live.getSource().getKey();
        // For example, an empty live key is always replaced, while a set key with live_entered
        // true keeps its lives.
        if (TextUtils.isEmpty(liveKey) || !PreferenceUtils.getBoolean2("live_entered", false)) {
            PreferenceUtils.putValue("live_entered", false);
            // The live row reuses this config's address and name with type 1.
            live.clearLives().setSource(CrashLog.of(config.getKey(), config.name, 1)).parseLives(object, null);
        }
        // Clearing previous means a later failure has nothing to fall back to until the next load.
        previous = null;
        if (callback != null) App.post(new TaskRunnable7(callback, 0));
    }
}
