/*
 * Opens a platform MediaDrm for the given scheme UUID when constructed; an unsupported scheme
 * makes the constructor throw UnsupportedSchemeException, so no half-built handle is ever made.
 */
package unnamed;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * A MediaDrmHandle over the platform's android.media.MediaDrm.
 */
public final class PlatformMediaDrm implements MediaDrmHandle {
    public final UUID uuid;
    public final MediaDrm mediaDrm;

    public PlatformMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        this.uuid = uuid;
        this.mediaDrm = new MediaDrm(uuid);
    }
}
