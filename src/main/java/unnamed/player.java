/*
 * Builds the danmaku list from the loaded XML. Each item's p attribute is split at commas into a
 * time in seconds, a type and, in the fourth field, a colour, with defaults when the type or
 * colour is missing. parse casts this to PlayerState, so a concrete subclass must be one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The danmaku parser that the danmaku view is prepared with: turns the comments that PlayerState
 * loaded (its DanmakuXml) into BaseDanmaku, each at its time with its type and colour. An item
 * whose p attribute cannot be read, or whose text is empty, is left out.
 */
public abstract class player extends BaseDanmakuParser {

    @Override
    protected List<BaseDanmaku> parse() {
        List<BaseDanmaku> result = new ArrayList<>();
        DanmakuXml xml = ((PlayerState) this).danmaku;
        if (xml == null || xml.items == null) {
            return result;
        }
        for (DanmakuXml.Item item : xml.items) {
            if (item == null || item.params == null || item.text == null || item.text.isEmpty()) {
                continue;
            }
            String[] p = item.params.split(",");
            // An empty params string still yields one empty field; its parse fails like any bad
            // number and skips just that item.
            try {
                // Seconds to milliseconds: "12.5" becomes 12500.
                long time = (long) (Float.parseFloat(p[0].trim()) * 1000);
                int type = p.length > 1 ? Integer.parseInt(p[1].trim()) : BaseDanmaku.TYPE_SCROLL_RL;
                // The colour field is decimal RGB: 16711680 is 0xFF0000, which the alpha mask
                // below turns into opaque red.
                int color = p.length > 3 ? (int) Long.parseLong(p[3].trim()) : 0xFFFFFF;
                // The size is left to the view (0), which the size dialog sets.
                result.add(new BaseDanmaku(time, type, item.text, 0xFF000000 | color, 0));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return result;
    }
}
