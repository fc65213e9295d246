/*
 * Copies the given key-to-bytes map at construction, so later puts to the caller's map are not
 * seen here. The byte arrays themselves are shared, not copied.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * CacheMetadata backed by a map from key to raw bytes.
 */
public final class MapCacheMetadata implements CacheMetadata {
    public final Map<String, byte[]> values;

    public MapCacheMetadata(Map<String, byte[]> values) {
        this.values = new HashMap<>(values);
    }
}
