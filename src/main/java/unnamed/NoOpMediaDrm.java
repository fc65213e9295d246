package unnamed;

/**
 * The MediaDrmHandle used when the platform has no DRM for a scheme: it holds nothing.
 */
public final class NoOpMediaDrm implements MediaDrmHandle {
}
