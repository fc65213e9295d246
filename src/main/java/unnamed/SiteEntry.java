/*
 * Parses a JSON array of url and name entries and gives display strings that fall back to each
 * other.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class SiteEntry {

    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;

    public static List<SiteEntry> parseList(String json) {
        // The anonymous TypeToken subclass keeps the generic List<SiteEntry> type, which erasure
        // would otherwise lose.
        Type listType = new TypeToken<List<SiteEntry>>() {
        }.getType();
        List<SiteEntry> list = App.instance.gson.<List<SiteEntry>>fromJson(json, listType);
        // A null parse result, for example from JSON null, becomes an empty immutable list.
        return list != null ? list : Collections.emptyList();
    }

    public final String getDisplayUrl() {
        return TextUtils.isEmpty(url) ? "" : UrlUtil.decodeUrl(url);
    }

    public final String getDisplayName() {
        // An empty or missing name falls back to the decoded URL.
        return TextUtils.isEmpty(name) ? getDisplayUrl() : name;
    }
}
