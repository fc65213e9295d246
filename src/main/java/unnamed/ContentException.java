/*
 * Exception with a message and an optional cause, both handed straight to RedirectException.
 */
package unnamed;

public class ContentException extends RedirectException {
    public ContentException(String str) {
        super(str);
    }

    public ContentException(String str, Throwable th) {
        super(str, th);
    }
}
