package unnamed;

/**
 * Stand-in for the app's native library, which can't be had here. The values that library gave
 * (API base address, app id, app key, id and config) come from system properties instead; the API
 * base defaults to a server on this machine, and the id and key default to empty, so no key is
 * made up.
 */
public final class NativeHolder {
    /** Where the app's API server is: set -Dnative.api to point it elsewhere on this machine. */
    public static final String API_PROPERTY = "native.api";
    public static final String APP_ID_PROPERTY = "native.app_id";
    public static final String APP_KEY_PROPERTY = "native.app_key";
    public static final String DEFAULT_API = "http://127.0.0.1:8080/";

    public static String nativeId = appId();
    public static ConfigValue config = new ConfigValue(api());

    public static String api() {
        return System.getProperty(API_PROPERTY, DEFAULT_API);
    }

    public static String appId() {
        return System.getProperty(APP_ID_PROPERTY, "");
    }

    public static String appKey() {
        return System.getProperty(APP_KEY_PROPERTY, "");
    }

    /**
     * What the native library computed here is not known, and it is not made up: the call stops.
     */
    public static String compose(String helper, int width, int height, String message) {
        throw new UnsupportedOperationException("native library not available");
    }
}
