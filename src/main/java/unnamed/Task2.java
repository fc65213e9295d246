/*
 * A task with a single run method that takes no arguments and returns nothing.
 */
package unnamed;

public interface Task2<E extends FireListener> {
    void run();
}
