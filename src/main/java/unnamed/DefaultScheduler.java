/*
 * Static holder that cannot be instantiated. The field is a plain Object that stays null until set
 * and is shared by every thread that reads it.
 */
package unnamed;

/**
 * Holds the downloader that the extractors fetch pages with; the app sets it once at start-up,
 * and every AbstractDownloader checks that it is set.
 */
public final class DefaultScheduler {
    public static Object downloader;

    private DefaultScheduler() {
    }
}
