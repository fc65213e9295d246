package unnamed;

/**
 * A value that carries a name (NameAndCode).
 */
public interface NamedValue {}
