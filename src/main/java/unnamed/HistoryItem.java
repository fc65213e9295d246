/*
 * Read-only view of one watch-history entry for display; HistoryRecord implements it and turns
 * null fields into empty strings.
 */
package unnamed;

/**
 * A watch-history entry as the history grid shows it (HistoryManager).
 */
public interface HistoryItem {
    String getTitle();

    /** The key of the site the video came from. */
    String getId();

    /** What was watched last, such as the episode. */
    String getRecord();

    /** The play flag (line) of that record; never null. */
    String getSuffix();

    String getImageUrl();
}
