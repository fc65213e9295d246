/*
 * Rows move through ConfigDao: the static factories load a stored row or make a new one, callers
 * change its fields, and save stamps the time and writes it back. The id stays 0 until the first
 * save assigns the database rowid.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A row of the Config table: a source address (url, the key) of a given type, with its name, a
 * stored value (json), the live chosen as home and the time it was last saved.
 */
public class CrashLog {
    public int id;
    public int type;
    public long time;
    public String url;
    public String name;
    public String json;
    public String home;

    /**
     * Leaves id at 0 and every string null, so the first save inserts a new row.
     */
    public static CrashLog create(int type) {
        CrashLog item = new CrashLog();
        item.type = type;
        return item;
    }

    public static CrashLog create(String url, int type) {
        CrashLog item = create(type);
        item.url = url;
        return item;
    }

    /**
     * The stored row for this url and type, or a new unsaved one.
     */
    public static CrashLog of(String url, int type) {
        CrashLog item = AppDatabase.get().getConfigDao().findSource(url, type);
        return item == null ? create(url, type) : item;
    }

    public static CrashLog of(String url, String name, int type) {
        CrashLog item = of(url, type);
        item.name = name;
        return item;
    }

    public static CrashLog fromSite(SiteEntry site, int type) {
        // Saved at once, so the returned item already has its id and a fresh time.
        CrashLog item = of(site.getDisplayUrl(), site.getDisplayName(), type);
        item.save();
        return item;
    }

    public static List<CrashLog> listByType(int type) {
        return AppDatabase.get().getConfigDao().getSourcesFrom(type);
    }

    public static List<CrashLog> load(int type) {
        return listByType(type);
    }

    public static void delete(String url) {
        AppDatabase.get().getConfigDao().removeSource(url);
    }

    public static void remove(String url, int type) {
        AppDatabase.get().getConfigDao().registerSource(url, type);
    }

    /**
     * Saves the value again, with a new time, in every row of this url.
     */
    public static void update(String url, String value) {
        // Loads every row and filters here, since the DAO has no read by url alone; each match is
        // saved separately, each in its own transaction.
        for (Object obj : AppDatabase.get().getConfigDao().getAllSources()) {
            CrashLog item = (CrashLog) obj;
            // url.equals throws if the argument is null; rows whose url is null never match.
            if (!url.equals(item.url)) continue;
            item.setValue(value);
            item.save();
        }
    }

    public static void write(String title, String content) {
        // Logs at error level, with title as the tag.
        Log.e(title, content);
    }

    public String getKey() {
        return url;
    }

    /** The name, else the address (what the config dialog and Settings show for an unnamed source). */
    public String getName() {
        // A null or empty name gives the url, and if both are null the result is an empty string.
        return name == null || name.isEmpty() ? (url == null ? "" : url) : name;
    }

    public String getTitle() {
        return getName();
    }

    public String getValue() {
        return json == null ? "" : json;
    }

    public String getJson() {
        return json;
    }

    public String getContent() {
        return getValue();
    }

    public void setValue(String value) {
        this.json = value;
    }

    /**
     * Whether the saved text may stand in for a fetch: the config_cache setting clears it never
     * (0), a day (1) or a week (2) after it was last saved.
     */
    public boolean isEnabled() {
        int cache = NullChecks.getConfigCache();
        if (cache == 0) return true;
        // One day is 86,400,000 ms and seven days 604,800,000 ms; any setting other than 0 or 1
        // gets the week. For example, a row saved two days ago under setting 1 is 172,800,000 ms
        // old, more than 86,400,000, so the result is false.
        long maxAge = (cache == 1 ? 1L : 7L) * 24 * 60 * 60 * 1000;
        return System.currentTimeMillis() - time < maxAge;
    }

    public String getDefaultLiveUrl() {
        return home == null ? "" : home;
    }

    public void setLiveUrl(String url) {
        this.home = url;
    }

    /**
     * Inserts a new row (taking its id) or updates the row with this id.
     */
    public void save() {
        // Stamped before writing, so both the insert and the update paths store the new time.
        time = System.currentTimeMillis();
        ConfigDao dao = AppDatabase.get().getConfigDao();
        // With id 0, nullif binds NULL and SQLite assigns a new rowid, for example 12, which
        // becomes id. With an existing id the insert is ignored and returns -1, so the row is
        // updated by id instead.
        long rowId = dao.insertAndReturnId(this);
        if (rowId == -1) dao.update(this);
        else id = (int) rowId;
    }
}
