package unnamed;

/**
 * What a SourceWrapper adapts.
 */
public interface Source {}
