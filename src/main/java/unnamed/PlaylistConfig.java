/*
 * Copies a Config's original URL, URL and id; a null config throws NullPointerException.
 */
package unnamed;

/** The Config of a list page (a playlist): the same URLs and id as the Config it is made from. */
public class PlaylistConfig extends Config {

    public PlaylistConfig(Config config) {
        super(config.originalUrl, config.url, config.id);
    }
}
