/*
 * An unchecked exception carrying either a message or a cause, so callers need not declare it.
 */
package unnamed;

/**
 * An unchecked failure of a request or of writing out a document.
 */
public final class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
