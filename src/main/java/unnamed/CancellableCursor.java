/*
 * Holds a query callback in a mutable field that starts as null.
 */
package unnamed;

public final class CancellableCursor implements SqlQuery {
    public QueryDatabase.Callback signal;
}
