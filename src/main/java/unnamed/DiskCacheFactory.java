package unnamed;

import android.content.Context;

/**
 * Holds the context and the folder name of the image disk cache.
 */
public final class DiskCacheFactory implements CacheApi.CacheFactory {
    public final String cacheName;
    public final Context context;

    public DiskCacheFactory(Context context) {
        this.context = context;
        // The folder name is fixed for every instance, and only the context varies.
        this.cacheName = "image_manager_disk_cache";
    }
}
