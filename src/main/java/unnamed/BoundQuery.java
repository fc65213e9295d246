/*
 * Pairs SQL text with the step that binds its arguments onto a statement.
 */
package unnamed;

/**
 * A SQL query with its arguments: getSql gives the text, bindTo replays the arguments onto a
 * statement.
 */
public interface BoundQuery {
    String getSql();

    void bindTo(StyleSpec statement);
}
