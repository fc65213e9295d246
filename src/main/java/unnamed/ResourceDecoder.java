/*
 * Contract for decoding a T source into a Resource of Z at a given width and height; handles
 * reports whether a source and options are supported.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder<T, Z>
{
    Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;

    boolean handles(T source, DecodeOptions options) throws IOException;
}
