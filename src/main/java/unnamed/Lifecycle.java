/*
 * Three-method contract for objects that can be initialised, reset and destroyed.
 */
package unnamed;

public interface Lifecycle {
    void destroy();

    void init();

    void reset();
}
