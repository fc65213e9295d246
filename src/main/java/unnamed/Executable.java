/*
 * Declares one no-argument run method under a type parameter C.
 */
package unnamed;

public interface Executable<C> {
    void run();
}
