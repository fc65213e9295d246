package unnamed;

/**
 * Receives a result of type R.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
