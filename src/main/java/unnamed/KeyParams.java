package unnamed;

/**
 * Marker for key parameters (domain values a key is made with).
 */
public interface KeyParams {
}
