/*
 * Checked exception that also stores its cause in a public field, which only the two constructors
 * taking a cause set; the others leave it null.
 */
package unnamed;

public class CauseException extends Exception {
    public Throwable cause;

    public CauseException() {
        super();
    }

    public CauseException(String message) {
        super(message);
    }

    public CauseException(String message, Throwable cause) {
        super(message, cause);
        this.cause = cause;
    }

    public CauseException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
