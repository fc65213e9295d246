/*
 * LruCache with Object keys and values; each entry counts as size 1, so maxSize is an entry count.
 */
package unnamed;

import android.util.LruCache;

/**
 * Least-recently-used cache of at most the given number of entries (ResourceHolder).
 */
public final class ResourceCache extends LruCache<Object, Object> {

    public ResourceCache(int maxSize) {
        super(maxSize);
    }
}
