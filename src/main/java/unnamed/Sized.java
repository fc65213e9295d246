package unnamed;

/**
 * Something with a size in bytes that the implementing type reports.
 */
public interface Sized {
}
