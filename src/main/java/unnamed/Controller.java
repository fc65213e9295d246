/*
 * Declares the begin, isReady, reset and release calls that implementers provide.
 */
package unnamed;

public interface Controller {
    void begin();

    boolean isReady();

    void release();

    void reset();
}
