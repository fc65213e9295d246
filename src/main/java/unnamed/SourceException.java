/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package unnamed;

public class SourceException extends Exception {
    public SourceException(String str) {
        super(str);
    }

    public SourceException(String str, Throwable th) {
        super(str, th);
    }
}
