/*
 * Single-method factory that creates a Controller for a given media item.
 */
package unnamed;

public interface PresenterFactory {
    Controller createController(androidx.media3.common.MediaItem host);
}
