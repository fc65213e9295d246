package unnamed;

/**
 * Observer of one authentication (or other) result value; the same contract as ResultCallback.
 */
public interface AuthResultListener extends ResultCallback<Object> {
}
