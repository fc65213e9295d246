package unnamed;

/**
 * Options handed through loaders, decoders and transcoders for one request.
 */
public final class DecodeOptions {
}
