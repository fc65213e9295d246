/*
 * Links a subtitle loader to the screen part that shows its results: the loader keeps its Owner,
 * and the Owner keeps the ListAdapter that receives each loaded list.
 */
package unnamed;

import java.util.List;

/**
 * Loads a list of subtitles for its owner; RegionTask kind 19 hands the loaded list to the owner's
 * list adapter on the main thread.
 */
public final class SubtitleLoader {
    /**
     * Final, so a loader stays tied to one owner, and so to one adapter, for its whole life.
     */
    public final Owner owner;

    public SubtitleLoader(Owner owner) {
        this.owner = owner;
    }

    /** The screen part that shows the subtitles. */
    public static final class Owner {
        public final ListAdapter listAdapter;

        public Owner(ListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }
    }

    /** Shows a list; setItems replaces what it shows. */
    public interface ListAdapter {
        void setItems(List items);
    }
}
