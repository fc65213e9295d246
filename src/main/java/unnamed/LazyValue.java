/*
 * Mutable holder whose public value field callers read and write directly.
 */
package unnamed;

/**
 * A value that is known only later: value stays null until it is set. The cast screen keeps the
 * cast action it plays here.
 */
public final class LazyValue {
    public Object value;
}
