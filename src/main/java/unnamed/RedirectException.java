/*
 * Checked exception, built from a message alone or from a message with its underlying cause.
 */
package unnamed;

/**
 * A checked failure while resolving or extracting a page or play URL; message and cause go to
 * Exception.
 */
public class RedirectException extends Exception {
    public RedirectException(String message) {
        super(message);
    }

    public RedirectException(String message, Throwable cause) {
        super(message, cause);
    }
}
