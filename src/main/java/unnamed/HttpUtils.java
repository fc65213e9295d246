/*
 * Static helpers for the app's backend access. getServerHost and getApiBase strip "demo" from
 * configured keys, and buildUrl joins the API base with a path. Other helpers complete relative
 * URLs from a stored setting, match URLs against the "custom_config" flag list, and decode
 * payloads. resolveUrl returns null when a proxy or a matching network interface is found.
 * Settings and AppConfig.instance are read on each call, and nothing is cached here.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络和URL相关工具类
 * 负责URL处理等操作
 */
public final class HttpUtils {

    /**
     * 获取服务器URL
     */
    public static String getServerHost() {
        // Every occurrence of "demo" is removed, not just the first.
        String serverUrl = AppConfig.instance.getMtjKey();
        return serverUrl.replace("demo","");
    }

    /**
     * URL格式化处理
     */
    public static String normalizeUrl(String url) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(url)) return url;

        // Protocol-relative URLs get "http:" in front.
        if (url.startsWith("//")) {
            return MiscHelpers.appendPair(new StringBuilder(), "http:", url);
        }
        if (url.startsWith("/")) {
            return MiscHelpers.appendPair(new StringBuilder(), SettingsManager.getString("",""), url);
        }
        // Root-relative paths get the stored setting prefixed, and other non-http text gets it
        // plus a slash; anything starting with "http", including https, is returned as is.
        if (!url.startsWith("http") && !url.startsWith("/")) {
            return SettingsManager.getString("","") + "/" + url;
        }
        return url;
    }

    /**
     * 检查配置标记
     */
    public static boolean matchesConfigFlag(String url) {
        // An unparsable config only prints a stack trace, and the keyword stays empty.
        String configJson = SettingsManager.getString("custom_config", "{}");
        String keyword = "";
        try {
            if (!configJson.equals("{}")) {
                JSONObject json = new JSONObject(configJson);
                keyword = json.optString("flag", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With commas, any piece found inside url matches; for example, flag "a,b" and url "xbx"
        // match on "b". Otherwise, and when no piece matches, the test falls back to whether the
        // whole keyword contains url.
        if (keyword.contains(",")) {
            for (String piece : keyword.split(",")) {
                if (url.contains(piece))
                    return true;
            }
        }
        return keyword.contains(url);
    }

    /**
     * 解密方法
     */
    public static String decryptPayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return payload;
        }
        try {
            // JSON with a code other than 1, or an empty msg, is returned unchanged; non-JSON or
            // missing fields fall through to decoding.
            JSONObject json = new JSONObject(payload);
            String message = json.getString("msg");
            int status  = json.getInt("code");
            if (status != 1 || message.equals("") || message.equals("")) {
                return payload;
            }
        } catch (JSONException e) {
        }
        String inner = payload.replaceAll("","");
        // Text of 16 characters or fewer has no body to decode and is returned as is.
        if (inner.length() <= 16){
            return inner;
        }
        // The first 16 characters serve as the IV, passed as both of the last two arguments to
        // decrypt, and the rest is the ciphertext.
        String iv = inner.substring(0, 16);
        String cipher = inner.substring(16);
        StringBuilder builder = new StringBuilder();
        String key = "";
        for (int i = 0; i < cipher.length(); i++) {
            builder.append((char) (cipher.charAt(i) ^ key.charAt(i % 17)));
        }
        return Assertions.decrypt(builder.toString(), iv, iv);
    }

    /**
     * VPN检查与URL转换
     */
    public static String resolveUrl(String url) {
        String baseUrl = SettingsManager.getString("","");
        boolean isProxyExist;
        try {
            // A proxy counts only when http.proxyHost is set and http.proxyPort parses to
            // something other than -1; a bad port number is caught and treated as no proxy.
            String proxyHost = System.getProperty("http.proxyHost");
            int proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
            isProxyExist = !TextUtils.isEmpty(proxyHost) && proxyPort != -1;
        } catch (Throwable t) {
            t.printStackTrace();
            isProxyExist = false;
        }
        // Without a system proxy, up interfaces that have addresses are scanned; the first one
        // that passes the name check marks a proxy.
        if (!isProxyExist) {
            try {
                Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                if (enumeration != null) {
                    Iterator<NetworkInterface> it = Collections.list(enumeration).iterator();
                    while (true) {
                        if (it.hasNext()) {
                            NetworkInterface nif = it.next();
                            if (!nif.isUp() || nif.getInterfaceAddresses().isEmpty()) {
                                continue;
                            }
                            Log.d("-----", "isVpnUsed() NetworkInterface Name: " + nif.getName());
                            if (!"".equals(nif.getName()) && !"".equals(nif.getName())) {
                                continue;
                            }
                            isProxyExist = true;
                            break;
                        } else {
                            isProxyExist = false;
                            break;
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // With neither a proxy nor such an interface, this gives null when no base is stored,
            // http URLs unchanged, and otherwise base, a slash and url.
            if (!isProxyExist){
                if (TextUtils.isEmpty(baseUrl)){
                    return null;
                }
                if (url.startsWith("http")){
                    return url;
                }
                return FragmentVisibilityUtils.concatThree(baseUrl,"/",url);
            }
        }
        // Any detected proxy or interface leads here and yields null.
        return null;
    }

    public static String getApiBase() {
        // As in getServerHost, every "demo" is removed from the configured key.
        String url = AppConfig.instance.getAppKey();
        return url.replace("demo","");
    }

    /** The backend address of path (which starts with "/"): the API base without its trailing slash, then path. */
    public static String buildUrl(String path) {
        // For example, base "x//" is trimmed to "x", and path "v1" gives "x/v1".
        String base = getApiBase();
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /** The app id that the backend knows this build by. */
    public static String getAppId() {
        return AppConfig.instance.getAppId();
    }

    /**
     * 字段解析
     * @param text 要解析的文本
     */
    public static String parseField(String text, String field, boolean stripQuotes) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // All double quotes are removed before any other check.
        String processed = text.replaceAll("\"", "");


        if (processed.startsWith("")) {
            return decryptPayload(processed.substring(5));
        }
        // 尝试作为JSON对象解析
        else {
            try {
                new JSONObject(processed);
            } catch (JSONException e) {
            }
        }
        return processed;
    }

    // 旧版本判断
    public static boolean isOldVersion(String ua) {
        Matcher matcher = Pattern.compile("").matcher(ua);
        if (matcher.find()) {
            String version = matcher.group(1);
            if (version != null) {
                // A captured version below 10 counts as old; a non-numeric capture throws
                // NumberFormatException.
                double versionNum = Double.parseDouble(version);
                if (versionNum < 10) return true;
            }
        }
        return false;
    }

    public static boolean matchesSiteType(String apiType, String selectedType) {
        // These five selections match any apiType.
        if (Objects.equals(selectedType, "All") || Objects.equals(selectedType, "Demo") || Objects.equals(selectedType, "Web")
                || Objects.equals(selectedType, "Sequence") || Objects.equals(selectedType, "Parallel")) {
            return true;
        }
        // Only '|'-separated lists are matched piece by piece as substrings of apiType, so "a|b"
        // matches "xb"; a single type without '|' gives false, and a null selectedType throws
        // here.
        if (selectedType.contains("|")) {
            for (String piece : selectedType.split("\\|")) {
                if (apiType.contains(piece))
                    return true;
            }
        }
        return false;
    }
}
