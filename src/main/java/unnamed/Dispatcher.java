/*
 * Declares three operations: posting a Runnable, executing, and destroying.
 */
package unnamed;

public interface Dispatcher {
    void destroy();

    void execute();

    void postRunnable(Runnable r);
}
