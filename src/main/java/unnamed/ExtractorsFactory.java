/*
 * The one method returns an array typed MediaPlayerControl; ExtractorDefaults, for instance,
 * ignores both arguments and returns a single new FlacExtractor.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Creates the extractors to try on a stream, given its URI and response headers. */
public interface ExtractorsFactory {
    MediaPlayerControl[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
