/*
 * Gson model for the hot-search reply: parseHotSearch turns the JSON into a list of titles and
 * caches the raw JSON in preferences under "hot" when at least one title was found.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

public final class HotSearchResponse {


    @SerializedName("data")
    private List<HotItem> items;


    public static List<String> parseHotSearch(String json) {
        try {
            List<String> hotSearches = new ArrayList<>();
            HotSearchResponse response = App.context.gson.fromJson(json, HotSearchResponse.class);
            for (HotItem item : response.items) {
                hotSearches.add(item.getTitle());
            }
            if (hotSearches.size() > 0) {
                PreferenceUtils.putValue("hot", json);
            }
            return hotSearches;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static final class HotItem {


        @SerializedName("title")
        private String title;

        public final String getTitle() {
            return title;
        }
    }
}
