/*
 * Describes one load request that loaders pass along. All fields are final and set only in the
 * constructor, and hasFlag tests the flags bitmask.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/** Where and how much to load: a uri, a byte range, request headers, a cache key and flags. */
public final class DataSpec {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    /** The number of bytes to load, or -1 when unknown. */
    public final long length;
    public final String key;
    public final int flags;
    public final Object customData;

    public DataSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders,
            long position, long length, String key, int flags, Object customData) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.customData = customData;
    }

    public final boolean hasFlag(int flag) {
        // A flag counts only if all its bits are set: with flags 0b0110, hasFlag(0b0010) is true
        // and hasFlag(0b0011) is false.
        return (flags & flag) == flag;
    }
}
