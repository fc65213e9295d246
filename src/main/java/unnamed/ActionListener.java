/*
 * Callback contract reporting whether an operation succeeded or failed.
 */
package unnamed;

public interface ActionListener {
    void onSuccess();

    void onFailure();
}
