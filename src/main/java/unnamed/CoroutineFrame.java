/*
 * Interface for a frame that links to the frame that called it, so frames form a chain back to the
 * first caller.
 */
package unnamed;

public interface CoroutineFrame {
    public CoroutineFrame getCallerFrame();
}
