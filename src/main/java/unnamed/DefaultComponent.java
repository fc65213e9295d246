/*
 * Empty BaseComponent implementation that adds no members of its own.
 */
package unnamed;

public final class DefaultComponent implements BaseComponent {}
