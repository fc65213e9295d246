/*
 * Callback for one result: onSuccess receives a ResultItem, onError carries no detail.
 */
package unnamed;

public interface ResultProcessor {
    void onSuccess(ResultItem item);

    void onError();
}
