package unnamed;

import android.net.Uri;

import java.util.Collections;

public final class MediaRequestFactory {

    public static DataSpec createRequest(androidx.media3.exoplayer.dash.manifest.Representation dataItem, String parentId, androidx.media3.exoplayer.dash.manifest.RangedUri resolver, int flags) {

        com.google.common.collect.ImmutableMap<String, String> requestParams = com.google.common.collect.ImmutableMap.of();

        // The result is discarded; requestParams stays empty.
        Collections.emptyMap();

        // Fetch the location of data from the resolver.
        Uri uri = resolver.resolveUri(parentId);
        // Fetch the offset and length values.
        long position = resolver.start, length = resolver.length;

        // Use the entry's key, or derive it from the first base URL if not set.
        String key = dataItem.getCacheKey();
        // Without a cache key the first base URL is used, so baseUrls must be non-empty or get(0)
        // throws.
        String title = key != null ? key :
                resolver.resolveUri(dataItem.baseUrls.get(0).url).toString();

        // Validate the uri and create the request.
        Assertions.checkNotNull(uri, "The uri must be set.");

        // position and length come straight from the resolver's range, so an unbounded range is
        // passed through unchanged.
        return new DataSpec(uri, 0, 1, null, requestParams,
                position, length, title, flags, null);
    }
}
