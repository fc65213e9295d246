/*
 * Groups the callback type that reports each executed query.
 */
package unnamed;

/**
 * Query-interceptor database pieces: the callback told of each query that runs.
 */
public final class QueryDatabase {
    public interface Callback {
        void onQuery();
    }
}
