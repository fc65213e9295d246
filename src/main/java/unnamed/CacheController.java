/*
 * Holds a cache of SparseArray entries keyed by string, plus the mode and maxSize that decide how
 * it is sized. updateCacheSize must run after mode or maxSize change, because the other methods
 * act only on whatever cache exists then.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;

public final class CacheController {
    public int mode = 0;
    public int maxSize = 100;
    public ParcelableCache<String, SparseArray<Parcelable>> cache;

    // Mode 2 keeps at most maxSize entries, modes 1 and 3 keep every entry, any other mode keeps none.
    public final void updateCacheSize() {
        ParcelableCache<String, SparseArray<Parcelable>> newCache = null;
        if (this.mode == 2) {
            // A non-positive size throws before any change, so the existing cache is left as it
            // was.
            if (this.maxSize <= 0) {
                throw new IllegalArgumentException();
            }
            ParcelableCache<String, SparseArray<Parcelable>> current = this.cache;
            if (current != null) {
                int currentMaxSize;
                // the cache guards its counters with its own lock
                synchronized (current) {
                    currentMaxSize = current.maxSize;
                }
                // If the size is unchanged, the current cache and its entries are kept; otherwise
                // a new cache replaces it and the old entries are dropped.
                if (currentMaxSize == this.maxSize) {
                    return;
                }
            }
            newCache = new ParcelableCache<>(this.maxSize);
        } else if (this.mode == 3 || this.mode == 1) {
            ParcelableCache<String, SparseArray<Parcelable>> current = this.cache;
            if (current != null) {
                int currentMaxSize;
                synchronized (current) {
                    currentMaxSize = current.maxSize;
                }
                if (currentMaxSize == Integer.MAX_VALUE) {
                    return;
                }
            }
            newCache = new ParcelableCache<>(Integer.MAX_VALUE);
        }
        // For any other mode, newCache is still null here, so the cache becomes null and evict and
        // clearCache then do nothing.
        this.cache = newCache;
    }

    public final void evict(int id) {
        ParcelableCache<String, SparseArray<Parcelable>> current = this.cache;
        if (current != null) {
            int size;
            synchronized (current) {
                size = current.size;
            }
            // The lookup key is the id in decimal, so id 42 removes the entry keyed "42"; an empty
            // cache is skipped without a call.
            if (size != 0) {
                this.cache.remove(Integer.toString(id));
            }
        }
    }

    public final void clearCache() {
        ParcelableCache<String, SparseArray<Parcelable>> current = this.cache;
        if (current != null) {
            current.trimToSize(-1);
        }
    }
}
