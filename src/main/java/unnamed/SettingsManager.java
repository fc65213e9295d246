/*
 * Reads and writes single keys of the shared preferences, mostly by forwarding to PreferenceUtils,
 * and keeps the result of the last update check on the one instance. A check runs as prepare
 * (through init) to clear old results, then start (through attach) to post the check to App's
 * executor. The typed getters differ when the stored type does not match: getLong turns such a
 * value into the default, while get only casts and leaves the mismatch to surface at the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.List;

import okhttp3.Request;

/**
 * The app's stored settings, in the same SharedPreferences file as PreferenceUtils, so a key
 * written here is read back under the same key there. The single instance also runs the app's
 * update check.
 */
public class SettingsManager {
    /**
     * Set once a newer version than the installed one is reported; the notice card is not opened
     * while it is set.
     */
    public static boolean updateAvailable;

    /**
     * Result of the last check; prepare resets it to 0.
     */
    public int enforce;
    public String downloadUrl;

    /**
     * Lazy holder: INSTANCE is built when Holder is first touched, and the JVM's class
     * initialisation makes that happen once.
     */
    public static final class Holder {
        public static final SettingsManager INSTANCE = new SettingsManager();
    }

    public static SharedPreferences prefs() {
        return PreferenceUtils.getPrefs();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * The stored value whatever its type, or null when the key is not set.
     */
    public static Object getValue(String key) {
        // Going through getAll lets one lookup return a value of any stored type without naming
        // its getter.
        return prefs().getAll().get(key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = getValue(key);
        // The cast is unchecked and erased, so a stored Integer read with get(key, 0L) returns
        // normally here and fails with ClassCastException where the caller uses it as a Long.
        return value == null ? defaultValue : (T) value;
    }

    public static Object readValue(String key, Object defaultValue) {
        return get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceUtils.getString2(key, defaultValue);
    }

    /**
     * Like getString, but never null.
     */
    public static String getStringOrEmpty(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        return value == null ? "" : value;
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return PreferenceUtils.getBoolean2(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            // SharedPreferences throws ClassCastException when the key holds another type; for
            // example after putInt("x", 5), getLong("x", 0) returns 0 instead of 5.
            return prefs().getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A list stored as JSON text; the default when the key is not set.
     */
    public static List<String> getList(String key, List<String> defaultValue) {
        String json = getString(key, null);
        if (json == null) return defaultValue;
        // Malformed JSON is not caught here, so Gson's JsonSyntaxException reaches the caller.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    /**
     * Stores the value with the put method of its type, as PreferenceUtils.putValue does.
     */
    public static void put(String key, Object value) {
        PreferenceUtils.putValue(key, value);
    }

    public static void save(String key, String value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void setString(String key, String value) {
        put(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void remove(String key) {
        PreferenceUtils.removeKey(key);
    }

    /**
     * Clears what an earlier check found, so the next check starts afresh.
     */
    public final void prepare() {
        // The field is static, so this reset is seen by every reader of
        // SettingsManager.updateAvailable, not only by this instance.
        updateAvailable = false;
        enforce = 0;
        downloadUrl = null;
    }

    public final void init() {
        prepare();
    }

    /**
     * Checks for an update in the background (DispatchRunnable kind 13); a newer version opens the
     * update page over the activity.
     */
    public final void start(Activity activity) {
        App.execute(new DispatchRunnable(this, activity, 13));
    }

    public final void attach(Activity activity) {
        start(activity);
    }

    /**
     * The address of the update check is not in the code (it came from the app's hidden data), so
     * no request is made up for it: the check stops here.
     */
    public final Request updateRequest() {
        throw new UnsupportedOperationException("update check address not known");
    }
}
