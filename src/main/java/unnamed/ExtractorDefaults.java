/*
 * Every call builds a new one-element array holding a fresh FlacExtractor, whatever the URI and
 * headers, so no extractor instance is shared between streams.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** The factory of {@link FlacExtractor}: every stream gets one new FLAC extractor. */
public final class ExtractorDefaults implements ExtractorsFactory {
    public static final ExtractorDefaults DEFAULT = new ExtractorDefaults();

    @Override
    public MediaPlayerControl[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return new MediaPlayerControl[] {new FlacExtractor()};
    }
}
