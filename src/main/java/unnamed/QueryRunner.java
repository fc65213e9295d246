/*
 * Keeps the listener that each executed query is reported to. The listener is fixed at
 * construction.
 */
package unnamed;

/**
 * Runs database queries and tells its listener of each one (TaskDispatcher case 8, on the
 * listener's executor).
 */
public final class QueryRunner {

    /** Told that a query ran. */
    public interface Listener {
        void onQuery();
    }

    public final Listener listener;

    public QueryRunner(Listener listener) {
        this.listener = listener;
    }
}
