package unnamed;

/**
 * A database that runs SQL queries (implemented by CancellableCursor).
 */
public interface SqlQuery {
}
