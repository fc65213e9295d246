package unnamed;

/**
 * Marker for the parameters a ByteCodec is set to output with.
 */
public interface CodecParameters {
}
