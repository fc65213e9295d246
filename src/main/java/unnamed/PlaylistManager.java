/*
 * Shares one manager through Holder, which is created the first time Holder is used. getItems
 * hands out the live list, so edits made by callers change the shared list directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The shared play list and its current entry; SwitchRunnable's default case focuses that entry. */
public final class PlaylistManager {

    public static final class Holder {
        public static final PlaylistManager INSTANCE = new PlaylistManager();
    }

    public final List<Object> items = new ArrayList<>();
    public Object current;

    public List<Object> getItems() {
        return items;
    }

    public Object getCurrent() {
        return current;
    }
}
