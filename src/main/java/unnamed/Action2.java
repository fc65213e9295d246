/*
 * Single no-argument, no-result callback, run for its side effects.
 */
package unnamed;

public interface Action2 {
    void run();
}
