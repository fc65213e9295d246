/*
 * Unchecked exception built from a message, a cause, or both, so callers need not declare it.
 */
package unnamed;

public final class AppException extends RuntimeException {
  public AppException(String message) {
    super(message);
  }

  public AppException(String message, Throwable t) {
    super(message, t);
  }

  public AppException(Throwable t) {
    super(t);
  }
}
