package unnamed;

/**
 * Metadata of a cached resource, such as its length under "exo_len".
 */
public interface CacheMetadata {
}
