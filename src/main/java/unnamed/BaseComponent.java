package unnamed;

/**
 * Marker type shared by components (DefaultComponent, ToggleSource).
 */
public interface BaseComponent {}
