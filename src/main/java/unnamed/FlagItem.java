/*
 * One class serves two levels. parse builds flag items whose episodes lists hold episode items,
 * and indexOf finds a flag by its label or an episode by its URL.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One source flag of a video detail, or one episode of a flag: FlagPresenter shows label (or
 * fallbackName when the label is empty) and marks selected. A flag holds its episodes; an
 * episode holds its play URL.
 */
public final class FlagItem {
    public String label;
    public String url;
    public boolean selected;
    public final List<FlagItem> episodes = new ArrayList<>();

    public FlagItem(String label, String url) {
        this.label = label;
        this.url = url;
    }

    public String fallbackName() {
        return url == null ? "" : url;
    }

    /**
     * The flags of a detail from its vod_play_from and vod_play_url texts: flags are split by
     * "$$$", each flag's episodes by "#", and an episode's name from its URL by the first "$" (an
     * episode without "$" uses its text as both). A flag without episodes is left out.
     */
    public static List<FlagItem> parse(String playFrom, String playUrl) {
        List<FlagItem> flags = new ArrayList<>();
        if (TextUtils.isEmpty(playUrl)) return flags;
        String[] names = TextUtils.isEmpty(playFrom) ? new String[0] : playFrom.split("\\$\\$\\$");
        // For example, "A$$$B" with "e1$u1#e2$u2$$$u3" gives flag A with episodes e1 and e2, and
        // flag B with one episode whose name and URL are both "u3".
        String[] groups = playUrl.split("\\$\\$\\$");
        for (int i = 0; i < groups.length; i++) {
            // URL groups beyond the available names get an empty label. A flag's url stays empty
            // unless its label is empty.
            FlagItem flag = new FlagItem(i < names.length ? names[i].trim() : "", "");
            for (String part : groups[i].split("#")) {
                if (part.trim().isEmpty()) continue;
                int split = part.indexOf('$');
                // Only the first "$" splits, so "Ep1$u$x" gives the name "Ep1" and the URL "u$x".
                String name = split < 0 ? part : part.substring(0, split);
                String url = split < 0 ? part : part.substring(split + 1);
                flag.episodes.add(new FlagItem(name.trim(), url.trim()));
            }
            if (!flag.episodes.isEmpty()) {
                // An unnamed flag takes its first episode's URL, so fallbackName has something to
                // show.
                if (flag.label.isEmpty()) flag.url = flag.episodes.get(0).url;
                flags.add(flag);
            }
        }
        return flags;
    }

    /** The index of the item whose label (for a flag) or url (for an episode) is given, else 0. */
    public static int indexOf(List<FlagItem> items, String value, boolean byUrl) {
        for (int i = 0; i < items.size(); i++) {
            if (value != null && value.equals(byUrl ? items.get(i).url : items.get(i).label)) return i;
        }
        // Also returns 0 for a null value or an empty list, so callers cannot tell a miss from a
        // match at index 0.
        return 0;
    }
}
