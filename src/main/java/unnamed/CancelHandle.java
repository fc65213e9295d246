/*
 * Answers whether a child's cancellation cause was handled here.
 */
package unnamed;

/**
 * Told that a child was cancelled; answers whether it handled the cause.
 */
public interface CancelHandle {
    boolean cancel(Throwable cause);
}
