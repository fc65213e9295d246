/*
 * Decoder that accepts every File and wraps the source in a new FileDataFetcher resource, without
 * using the requested width, height or options.
 */
package unnamed;

import java.io.File;

public final class FileModelLoaderFactory implements ResourceDecoder<File, File> {
    @Override // unnamed.SourceDecoder
    public final boolean handles(File source, DecodeOptions options) {
        return true;
    }

    @Override // unnamed.SourceDecoder
    public final Resource<File> decode(File source, int width, int height, DecodeOptions options) {
        return new FileDataFetcher(source);
    }
}
