/*
 * Unchecked wrapper that lets a decoder failure carry its cause across threads.
 */
package unnamed;

/** A failure reported by a {@link SimpleDecoder}, kept and rethrown on the caller's thread. */
public class DecoderError extends RuntimeException {

    public DecoderError(Throwable cause) {
        super(cause);
    }
}
