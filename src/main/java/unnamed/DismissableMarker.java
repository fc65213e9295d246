package unnamed;

/**
 * Declares no members; it only tags a HandlerLifecycle implementation.
 */
public interface DismissableMarker extends HandlerLifecycle {
    // Marker interface.
}
