/*
 * A single callback with no argument, so a lambda or a method reference can implement it.
 */
package unnamed;

/** An action posted to run later (TaskRunnable2 kind 11). */
public interface PendingAction {
    void perform();
}
