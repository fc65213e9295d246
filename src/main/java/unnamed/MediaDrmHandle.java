/*
 * Marker type for a per-scheme DRM object; Provider builds one from the scheme's UUID.
 */
package unnamed;

import java.util.UUID;

/**
 * A media DRM instance for one scheme.
 */
public interface MediaDrmHandle {

    /** Makes a MediaDrmHandle for a scheme UUID. */
    interface Provider {
        MediaDrmHandle createMediaDrm(UUID uuid);
    }
}
