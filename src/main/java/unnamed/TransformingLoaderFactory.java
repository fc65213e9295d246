/*
 * LoaderFactory that wraps the delegate's parsers. Both the default parser and the parser built
 * for a given item and snapshot come from the delegate and are wrapped in a FilteringParser. Every
 * wrapper receives the same transformers list object given to the constructor.
 */
package unnamed;

import java.util.List;

public final class TransformingLoaderFactory implements LoaderFactory {
    public final List<ItemFilter> transformers;
    public final LoaderFactory delegate;

    public TransformingLoaderFactory(LoaderFactory delegate, List<ItemFilter> transformers) {
        this.delegate = delegate;
        this.transformers = transformers;
    }

    @Override
    public androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<TagGroup> createDefaultParser() {
        return new FilteringParser<>(this.delegate.createDefaultParser(), this.transformers);
    }

    @Override
    public androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<TagGroup> createParser(MediaSearchResult queueItem, MediaPlaylistSnapshot mediaParsed) {
        return new FilteringParser<>(this.delegate.createParser(queueItem, mediaParsed), this.transformers);
    }
}
