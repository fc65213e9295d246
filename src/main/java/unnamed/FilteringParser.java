/*
 * Wraps a media3 ParsingLoadable parser. The inner parser reads the stream first, and then the
 * parsed result's own withFilter builds the narrowed copy from the filter list.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Parses with the given parser, then keeps only the items that the filters name. With no filters
 * the parsed playlist is returned as it is.
 */
public final class FilteringParser<T extends SelfTyped<?>> implements ParsingLoadable.Parser<T> {
    public final ParsingLoadable.Parser<? extends T> parser;
    public final List<ItemFilter> filters;

    public FilteringParser(ParsingLoadable.Parser<? extends T> parser, List<ItemFilter> filters) {
        this.parser = parser;
        this.filters = filters;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T parsed = this.parser.parse(uri, inputStream);
        // A null list and an empty list both skip withFilter. The unchecked cast holds only if
        // withFilter returns the same type as the parsed value.
        return this.filters == null || this.filters.isEmpty() ? parsed : (T) parsed.withFilter(this.filters);
    }
}
