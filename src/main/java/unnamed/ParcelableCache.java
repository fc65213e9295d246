/*
 * An access-ordered LinkedHashMap with a size counter, both changed only under the cache's
 * monitor; removals and trimming lower the counter, and trimming walks from the least recently
 * accessed entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used cache of at most maxSize entries; each entry counts as one. Its counters are
 * guarded by the cache's own lock.
 */
public final class ParcelableCache<K, V> {
    /**
     * The true flag orders by access, so the iterator starts at the least recently used entry.
     */
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);
    public int maxSize;
    public int size;

    public ParcelableCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public final V remove(K key) {
        synchronized (this) {
            V previous = map.remove(key);
            if (previous != null) {
                // A missing key returns null and leaves size as it was.
                size--;
            }
            return previous;
        }
    }

    /**
     * Drops the least recently used entries until at most maxSize remain; -1 empties the cache.
     */
    public final void trimToSize(int maxSize) {
        synchronized (this) {
            Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
            // For size 5 and trimToSize(3) the two oldest entries go; a negative limit also clears
            // the map and zeroes the counter.
            while (size > maxSize && size > 0 && it.hasNext()) {
                it.next();
                it.remove();
                size--;
            }
            if (maxSize < 0) {
                map.clear();
                size = 0;
            }
        }
    }
}
