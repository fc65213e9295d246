/*
 * Checked exception that carries only a message, with no cause.
 */
package unnamed;

/** Thrown when a format can't be resolved to a capability. */
public class ResolveException extends Exception {

    public ResolveException(String message) {
        super(message);
    }
}
