/*
 * An LruCache whose bound is fixed at construction; by default, size counts entries.
 */
package unnamed;

import androidx.collection.LruCache;

/** A size-bounded cache that drops the least recently used entry first. */
public final class MemoryCache<K, V> extends LruCache<K, V> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
