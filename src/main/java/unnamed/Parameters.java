package unnamed;

/**
 * Marker for the parameters a cipher or digest is set up with (a key, for instance).
 */
public interface Parameters {
}
