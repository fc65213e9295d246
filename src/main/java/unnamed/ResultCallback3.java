/*
 * Callback pair: onSuccess receives a V result, onFailure the error.
 */
package unnamed;

public interface ResultCallback3<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
