/*
 * Reads and writes the app's private SharedPreferences file and imports a JSON object file into
 * it. Import parses with Gson, keeping plain numbers as LazilyParsedNumber. putValue then picks
 * the typed put from each value's runtime type, turning lazy numbers into float, int or long by
 * their text. The getters swallow exceptions, such as a key stored under another type, and return
 * the caller's default. Each call fetches the preferences again through ContextHolder2's context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public final class PreferenceUtils {
    public static SharedPreferences getPrefs() {
        Context ctx = ContextHolder2.getContext();
        // The name is the package name plus "_preferences", the same file Android's default shared
        // preferences use.
        return ctx.getSharedPreferences(
                ctx.getPackageName() + "_preferences",
                Context.MODE_PRIVATE
        );
    }

    public static void importFromFile(File file) {
        try {
            // 1. 创建Gson实例
            Gson gson = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                    .create();

            // 2. 读取文本
            int classInit = FileUtils.classInit;
            // If reading fails, json stays empty, Gson returns null for it, and the
            // NullPointerException from the loop is caught below, so nothing is imported.
            String json = "";
            try {
                json = FileUtils.readText(new FileInputStream(file));
            } catch (Exception ignored) {}

            // 3. 解析JSON为Map
            Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());

            // 4. 使用putValue方法保存到SharedPreferences
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // danmu_size 按浮点数保存
                if("danmu_size".equals(entry.getKey())){
                    // Forces a float, e.g. lazy number 24 becomes 24.0f and is stored with
                    // putFloat rather than putInt. A non-numeric value throws
                    // NumberFormatException, which the outer catch takes, ending the import at
                    // that entry.
                    value = Float.parseFloat(value.toString());
                }
                putValue(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each put is a separate edit committed with apply, so writes go to disk asynchronously.
     * Values of other types, such as nested JSON objects or arrays, match no branch and are
     * skipped.
     */
    public static void putValue(String key, Object value) {
        // 处理null值
        if (value == null) {
            // A null value writes nothing, so any value already stored under the key stays.
            return;
        }
        
        // 根据类型选择对应的put方法
        if (value instanceof String) {
            getPrefs().edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            getPrefs().edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            getPrefs().edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Integer) {
            getPrefs().edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            getPrefs().edit().putLong(key, (Long) value).apply();
        } else if (value instanceof LazilyParsedNumber) {
            // 处理Gson的LazilyParsedNumber
            LazilyParsedNumber number = (LazilyParsedNumber) value;
            String text = number.toString();
            // Chooses by text: "1.5" or "1e3" is stored as a float (1000.0f for the latter); "3"
            // is stored as int 3; "5000000000" differs from its truncated int value, so it is
            // stored as a long.
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                getPrefs().edit().putFloat(key, number.floatValue()).apply();
            } else if (number.longValue() == number.intValue()) {
                getPrefs().edit().putInt(key, number.intValue()).apply();
            } else {
                getPrefs().edit().putLong(key, number.longValue()).apply();
            }
        }
    }

    public static int getInt2(@NonNull String key, int def) {
        try {
            // If the key holds a non-int value, getInt throws ClassCastException and def is
            // returned.
            return getPrefs().getInt(key, def);
        } catch (Exception e) {
            return def;
        }
    }
    public static boolean getBoolean2(@NonNull String key, boolean def) {
        try {
            return getPrefs().getBoolean(key, def);
        } catch (Exception e) {
            return def;
        }
    }
    @NonNull
    public static String getStringOrEmpty(@NonNull String key) {
        // Returns "" when the key is absent or holds another type.
        return getString2(key, "");
    }
    @Nullable
    public static String getString2(@NonNull String key, @Nullable String def) {
        try {
            return getPrefs().getString(key, def);
        } catch (Exception e) {
            return def;
        }
    }
    public static void removeKey(@NonNull String key) {
        getPrefs().edit().remove(key).apply();
    }
}
