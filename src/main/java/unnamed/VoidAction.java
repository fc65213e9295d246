/*
 * Callback that performs one argument-less action when execute is called.
 */
package unnamed;

public interface VoidAction<S> {
    void execute();
}
