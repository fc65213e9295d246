/*
 * Wraps resolved playlist configs in PlaylistConfig and builds the playlist URL, which serves as
 * both the normalized form and the cache key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public abstract class YouTubePlaylistExtractor extends UrlResolver {
    @Override
    public final Config resolve(String identifier, String originalUrl) throws ContentException {
        // A null identifier throws NullPointerException with this message before the superclass
        // resolves anything.
        Objects.requireNonNull(identifier, "URL may not be null");
        return new PlaylistConfig(super.resolve(identifier, originalUrl));
    }

    @Override
    public final String normalize(String playlistId) {
        new ArrayList<>(0);
        return "https://www.youtube.com/playlist?list=" + playlistId;
    }

    @Override
    public final String toCacheKey(String playlistId) {
        new ArrayList<>(0);
        return "https://www.youtube.com/playlist?list=" + playlistId;
    }
}
