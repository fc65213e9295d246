/*
 * Reads only the name of the newest saved type-2 config.
 */
package unnamed;

import com.ixtevex.android.tv.db.AppDatabase;

/**
 * The third kind of config that the config dialog (ThemeDialog mode 2) edits, beside the vod
 * config (AppEnv, type 0) and the live config (AdController, type 1).
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The name of the type-2 config saved last, "" when there is none. */
    public static String getAppName() {
        CrashLog config = AppDatabase.get().getConfigDao().getDefaultSource(2);
        // With no type-2 row saved, the lookup returns null and the name falls back to "".
        return config == null ? "" : config.getName();
    }
}
