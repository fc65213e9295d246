/*
 * Checked exception that only wraps another throwable as its cause.
 */
package unnamed;

public final class DecodeException extends Exception {
    public DecodeException(Throwable cause) {
        super(cause);
    }
}
