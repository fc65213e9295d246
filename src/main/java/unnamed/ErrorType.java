/*
 * Adds no state: it only passes the cause up to DecoderError's constructor.
 */
package unnamed;

/** A failure while decoding subtitle data. */
public class ErrorType extends DecoderError {

    public ErrorType(Throwable cause) {
        super(cause);
    }
}
