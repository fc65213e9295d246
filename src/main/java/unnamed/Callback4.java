/*
 * Declares a single no-argument callback method, onComplete, returning nothing.
 */
package unnamed;

public interface Callback4 {
    void onComplete();
}
