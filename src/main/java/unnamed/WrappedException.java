/*
 * Checked exception that carries another throwable as its cause.
 */
package unnamed;

public final class WrappedException extends Exception {
    public static final int serialVersionUID = 0;

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
