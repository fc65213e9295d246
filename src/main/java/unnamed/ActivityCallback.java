/*
 * Callback contract with separate notifications for start and for stop.
 */
package unnamed;

public interface ActivityCallback<S> {
    void onStart();
    void onStop();
}
