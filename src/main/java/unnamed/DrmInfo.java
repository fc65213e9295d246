/*
 * Gson fills both fields from JSON, and the getters never return null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The DRM of a play result: its type (widevine, playready or clearkey) and its license, a URL or
 * a key that the app's local server answers under "license/".
 */
public final class DrmInfo {
    @SerializedName("type")
    private String type;
    @SerializedName("license")
    private String license;

    public String getType() {
        // Lowercased with the default locale, so "Widevine" reads as "widevine"; a missing type
        // reads as "".
        return type == null ? "" : type.toLowerCase();
    }

    public String getLicense() {
        return license == null ? "" : license;
    }
}
