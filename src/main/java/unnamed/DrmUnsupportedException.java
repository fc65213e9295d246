/*
 * A checked exception; the failed attempt stays reachable through getCause.
 */
package unnamed;

/**
 * Thrown when the requested DRM scheme can't be instantiated.
 */
public final class DrmUnsupportedException extends Exception {

    public DrmUnsupportedException(Throwable cause) {
        super(cause);
    }
}
