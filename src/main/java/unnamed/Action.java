/*
 * A callback that takes no arguments and returns nothing, run through execute.
 */
package unnamed;

public interface Action {
    void execute();
}
