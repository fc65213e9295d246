/*
 * Carries only a message, with no cause, as a checked exception that callers must handle or
 * declare.
 */
package unnamed;

/**
 * A failure whose message is meant for the user; fetch tasks hand it to the error callback.
 */
public class HandlerException extends Exception {
    public HandlerException(String message) {
        super(message);
    }
}
