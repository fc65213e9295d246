/*
 * Two-method start/stop callback contract, marked deprecated.
 */
package unnamed;

@Deprecated
public interface ActionCallback2 {
    void onStart();
    void onStop();
}
