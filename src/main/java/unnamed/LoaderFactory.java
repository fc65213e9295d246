/*
 * Returns the Parser instances that ParsingLoadable uses to turn downloaded playlist data into a
 * TagGroup; the second parser takes the multivariant playlist and the previous snapshot as
 * context.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

/**
 * Makes the parsers of HLS playlists: one for a first playlist of unknown kind, and one for a
 * media playlist that follows the given multivariant playlist and earlier snapshot.
 */
public interface LoaderFactory {
    ParsingLoadable.Parser<TagGroup> createDefaultParser();

    ParsingLoadable.Parser<TagGroup> createParser(MediaSearchResult queueItem, MediaPlaylistSnapshot mediaParsed);
}
