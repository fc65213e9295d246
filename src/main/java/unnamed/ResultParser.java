/*
 * Extracts the title strings of a JSON reply in their order; any parse error gives an empty list,
 * never a partial one.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a suggestion reply, in the form the backend's word lists use (HotSearchResponse):
 * {"data":[{"title":...},...]}. A reply that is not one gives an empty list.
 */
public final class ResultParser {
    public static List<String> parse(String json) {
        List<String> words = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                words.add(data.getJSONObject(i).getString("title"));
            }
        } catch (Exception e) {
            // Drops the titles read before the failure, so one entry without a title empties the
            // whole result.
            words.clear();
        }
        return words;
    }
}
