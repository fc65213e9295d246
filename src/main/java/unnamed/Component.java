package unnamed;

/**
 * Marker type of components (SourceWrapper).
 */
public interface Component {}
