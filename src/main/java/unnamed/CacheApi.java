package unnamed;

/**
 * The image disk cache.
 */
public interface CacheApi {

    /** Describes where a disk cache lives. */
    interface CacheFactory {
    }
}
