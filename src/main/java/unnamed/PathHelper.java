/*
 * Returns the cache root from FileUtils as an absolute path string, worked out again on each call.
 */
package unnamed;

public final class PathHelper {
    /**
     * Read only to load this class; it carries no value.
     */
    public static int flags;

    public static String getCachePath() {
        return FileUtils.cacheRoot().getAbsolutePath();
    }
}
