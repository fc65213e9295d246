/*
 * Lets a cancel click stop a task without knowing its type.
 */
package unnamed;

/** A running task with a cancel button (ActionClickListener kind 19). */
public interface ProgressHolder {
    void cancel();
}
