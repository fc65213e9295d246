package unnamed;

/** A manifest or playlist type whose copies are of its own type {@code T}. */
public interface SelfTyped<T> {
    /** A copy holding only what the given stream keys select. */
    Object withFilter(java.util.List filters);
}
